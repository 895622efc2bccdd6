/*
 * Supplies the no_network layout as the view LoadSir shows for this state.
 */
package com.chat.vt.vidtalk.callback;

import com.chat.vt.vidtalk.R;
import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.no_network;
    }
}
