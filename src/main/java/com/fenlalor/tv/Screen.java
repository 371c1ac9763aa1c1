/*
 * Builds an Intent for ScreenActivity with "ima", "name" and "url" extras, then starts it;
 * setStaerActivity must come first, since it creates the Intent the other setters write into.
 */
package com.fenlalor.tv;

import android.app.Activity;
import android.content.Intent;

/**
 * 创建投射界面
 */
public class Screen {
    private Intent detailIntent;
    private Activity context;

    //播放图片地址
    public Screen setImageUrl(String imageUrl) {
        detailIntent.putExtra("ima", imageUrl);
        return this;
    }

    //播放影片名称
    public Screen setName(String name) {
        detailIntent.putExtra("name", name);
        return this;
    }

    //开始activity上下文
    public Screen setStaerActivity(Activity context) {
        this.context=context;
        // A new Intent replaces any earlier one, so extras set before this call are lost.
        detailIntent = new Intent(this.context, ScreenActivity.class);
        return this;
    }
    //播放影片地址
    public Screen setUrl(String url) {
        detailIntent.putExtra("url", url);
        return this;
    }

    //开始进入ScreenActivity
    public Screen show() {
        // Launches through the Activity passed to setStaerActivity.
        context.startActivity(detailIntent);
        return this;
    }

}
