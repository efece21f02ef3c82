/*
 * Callback through which an ad entry reports its status changes.
 */
package com.welleDex;

public interface AdStatusDelegate {

  void statusChangeCallback(JiuyouAds ad);

}
