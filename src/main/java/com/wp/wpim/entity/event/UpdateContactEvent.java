/*
 * Carries no data, so only its type tells receivers apart.
 */
package com.wp.wpim.entity.event;

public class UpdateContactEvent {

    public UpdateContactEvent() {

    }
}
