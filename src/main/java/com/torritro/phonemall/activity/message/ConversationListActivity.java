/*
 * Shows the conversation list layout with a back button. When the activity is started with a data
 * URI, the header title changes to the message string.
 */
package com.torritro.phonemall.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.torritro.phonemall.R;

public class ConversationListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);

        // Only an intent that carries data changes the title. Otherwise the layout's own title
        // stays.
        if (getIntent().getData() != null)
            ((TextView)findViewById(R.id.title_txt)).setText(R.string.message);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button acts like the system back key.
                onBackPressed();
            }
        });

    }
}
