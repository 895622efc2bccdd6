/*
 * Shows the voice and video certification states passed in by the caller and lets the user open
 * the matching upload screen. jumpAuthenticationActivity packs both states as int extras, init
 * reads them back into voiceStatus and videoStatus, and the two set…Status methods turn each state
 * into the visibility of a pair of labels. onViewClicked then reads the same fields to decide
 * between opening UpdateVideoActivity or UpdateVoiceActivity and closing this screen, or showing a
 * wait message while a state is 0.
 */
package com.chat.vt.vidtalk.ui.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.videovoice.activity.UpdateVideoActivity;
import com.chat.vt.vidtalk.ui.videovoice.activity.UpdateVoiceActivity;
import com.chat.vt.vidtalk.ui.videovoice.entity.UpdateVoiceTextEntity;

public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.my_video_skill_certification_status_auditing_tv)
    TextView myVideoSkillCertificationStatusAuditingTv;
    @BindView(R.id.my_video_skill_certification_status_audit_tv)
    TextView myVideoSkillCertificationStatusAuditTv;
    @BindView(R.id.my_skill_certification_btn)
    LinearLayout mySkillCertificationBtn;
    @BindView(R.id.my_voice_certification_status_auditing_tv)
    TextView myVoiceCertificationStatusAuditingTv;
    @BindView(R.id.my_voice_certification_status_audit_tv)
    TextView myVoiceCertificationStatusAuditTv;
    @BindView(R.id.my_voice_certification_btn)
    LinearLayout myVoiceCertificationBtn;
    /**
     * Certification states as received from the intent: -1 when no extra was sent, 0 and 1 choose
     * which label is visible, and 0 also blocks the click-through.
     */
    private int voiceStatus;
    private int videoStatus;

    /**
     * The extra keys "6" and "7" must stay the same as the ones init reads, or both states fall
     * back to -1.
     */
    public static void jumpAuthenticationActivity(Context context, int voiceStatus, int videoStatus) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("6", voiceStatus);
        intent.putExtra("7", videoStatus);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void init() {
        // A missing extra yields -1, which hides both labels for that skill but still lets its
        // button open the upload screen.
        voiceStatus = getIntent().getIntExtra("6", -1);
        videoStatus = getIntent().getIntExtra("7", -1);
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleTv.setText(getResources().getString(R.string.authentication));
        // Must run after the fields are read above, because both status methods look only at the
        // fields.
        setVideoSkillStatus();
        setVoiceSkillStatus();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.title_return_btn, R.id.my_skill_certification_btn, R.id.my_voice_certification_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.my_skill_certification_btn:
                // Any state other than 0, including -1 from a missing extra, opens the upload
                // screen with the state passed on, and this screen then finishes.
                if (videoStatus != 0) {
                    UpdateVideoActivity.jumpUpdateVideoActivity(getContext(), videoStatus);
                    finish();
                } else {
                    Toast.makeText(getContext(), getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_voice_certification_btn:
                if (voiceStatus != 0) {
                    // The arguments 1 and 6 are passed through unchanged; the entity carries five
                    // strings read from resources through getContent.
                    UpdateVoiceActivity.jumpUpdateVoiceActivity(getContext(), 1, voiceStatus, 6,
                            new UpdateVoiceTextEntity(getContent(R.string.voice_certification), getContent(R.string.the_declaration_of_voice),
                                    getContent(R.string.singing_a_song_voice), getContent(R.string.voice_describe), getContent(R.string.text_description_voice)));
                    finish();
                } else {
                    Toast.makeText(getContext(), getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Maps videoStatus to the two video labels: -1 hides both, 0 shows only the auditing label, 1
     * shows only the audit label; any other value matches no case and leaves both as the layout
     * set them.
     */
    private void setVideoSkillStatus() {
        switch (videoStatus) {
            case -1:
                myVideoSkillCertificationStatusAuditingTv.setVisibility(View.GONE);
                myVideoSkillCertificationStatusAuditTv.setVisibility(View.GONE);
                break;
            case 0:
                myVideoSkillCertificationStatusAuditingTv.setVisibility(View.VISIBLE);
                myVideoSkillCertificationStatusAuditTv.setVisibility(View.GONE);
                break;
            case 1:
                myVideoSkillCertificationStatusAuditingTv.setVisibility(View.GONE);
                myVideoSkillCertificationStatusAuditTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Same mapping as setVideoSkillStatus for the voice labels, e.g. voiceStatus 0 shows the
     * auditing label and hides the other.
     */
    private void setVoiceSkillStatus() {
        switch (voiceStatus) {
            case -1:
                myVoiceCertificationStatusAuditingTv.setVisibility(View.GONE);
                myVoiceCertificationStatusAuditTv.setVisibility(View.GONE);
                break;
            case 0:
                myVoiceCertificationStatusAuditingTv.setVisibility(View.VISIBLE);
                myVoiceCertificationStatusAuditTv.setVisibility(View.GONE);
                break;
            case 1:
                myVoiceCertificationStatusAuditingTv.setVisibility(View.GONE);
                myVoiceCertificationStatusAuditTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Resolves a string resource id against this activity's resources; used only to fill the
     * UpdateVoiceTextEntity above.
     */
    private String getContent(int content) {
        return getResources().getString(content);
    }
}
