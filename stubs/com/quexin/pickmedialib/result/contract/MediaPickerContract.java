// Stand-in for the media picker (com.quexin.pickmedialib), which no registry here serves: it asks
// the system for a picture or video (ACTION_GET_CONTENT) and hands back whether one was picked
// and its path, under the names AddNoteActivity calls.
package com.quexin.pickmedialib.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.quexin.pickmedialib.a.c;
import com.quexin.pickmedialib.result.MediaPickerResult;

public class MediaPickerContract extends ActivityResultContract<c, MediaPickerResult> {

    @Override
    public Intent createIntent(Context context, c options) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType(options.getMimeType());
    }

    @Override
    public MediaPickerResult parseResult(int resultCode, Intent intent) {
        boolean picked = resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null;
        return new MediaPickerResult(picked ? intent.getData().toString() : null);
    }
}
