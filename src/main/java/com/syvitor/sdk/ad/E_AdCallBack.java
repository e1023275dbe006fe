package com.syvitor.sdk.ad;

/**
 * Kinds of ad lifecycle events reported back to callers.
 */
public enum E_AdCallBack {
    CallShow(),        //调用展示
    LoadFailed(),      //加载失败
    LoadSuccess(),    //加载成功
    StartPlay(),  //开始播放
    EndPlay(),  //结束播放
    FailedPlay(),  //播放失败
    Rewarded(),        //奖励
    Click(),           //点击
    Close(),            //关闭
    LeftApplication();//离开应用

}
