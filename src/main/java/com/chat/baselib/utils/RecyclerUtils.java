/*
 * Ties Glide image loading to list scrolling: requests pause while the list is dragged or settling
 * and resume once it is idle.
 */
package com.chat.baselib.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.chat.baselib.glide.GlideUtils;

public class RecyclerUtils {
  /**
   * Each call adds another listener, and the listener keeps the given context for as long as the
   * RecyclerView holds it.
   */
  public static void addOnScrollListener(RecyclerView rv, final Context context) {
    L.i(RecyclerUtils.class,"----------------addOnScrollListener");
    rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any other state value falls to default and changes nothing.
        switch (newState) {
          case RecyclerView.SCROLL_STATE_IDLE:
            GlideUtils.resumeRequests(context);
            L.i(RecyclerUtils.class,"===============SCROLL_STATE_IDLE");
            break;
          case RecyclerView.SCROLL_STATE_DRAGGING:
            GlideUtils.pauseRequests(context);
            L.i(RecyclerUtils.class,"===============SCROLL_STATE_DRAGGING");
            break;
          case RecyclerView.SCROLL_STATE_SETTLING:
            GlideUtils.pauseRequests(context);
            L.i(RecyclerUtils.class,"===============SCROLL_STATE_SETTLING");
            break;
          default:
            break;
        }
      }
    });
  }

}
