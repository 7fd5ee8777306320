/*
 * Opens the system content picker for any video and passes the chosen video's uri string back as
 * the extra uri, finishing in every case.
 */
package com.android.yunhu.health.user.module.im.section.chat.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 从本地选择视频发送：由系统选择器选取，把视频的 uri 交回聊天界面（"uri"）
 */
public class ImageGridActivityIM extends AppCompatActivity {

    private static final int REQUEST_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation, so a recreated activity waits for the pending result
        // instead of opening a second picker.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_VIDEO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel or an empty result no result is set, so the caller receives RESULT_CANCELED.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(RESULT_OK, new Intent().putExtra("uri", data.getData().toString()));
        }
        finish();
    }
}
