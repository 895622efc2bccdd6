/* Stand-in for the Branch attribution SDK (not served by Maven Central): only the members this app
 * calls. The stand-in never reports an error, so none is ever made. */
package io.branch.referral;

public class BranchError {

    private final String message = "";

    private BranchError() {
    }

    public String getMessage() {
        return message;
    }
}
