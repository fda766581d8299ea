// Stand-in for the Polyv video SDK listener IPolyvOnErrorListener2.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnErrorListener2 {
    boolean onError();
}
