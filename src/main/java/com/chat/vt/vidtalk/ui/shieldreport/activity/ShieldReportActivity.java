/*
 * Shows the "more" page for one user: a toggle that blocks or unblocks them and a button that
 * opens a bottom popup for reporting them. The block state arrives as the shield extra, where 1
 * shows the blocked icon. The click handler or the confirm dialog changes the shield field before
 * calling the presenter, and onShieldSuccess redraws the icon from that field. The report popup is
 * built anew on each open, and its three label buttons toggle entries in the shared labels list
 * together with their isClick flags. The submit button sends the list with the typed text once the
 * presenter's checkoutReport accepts them.
 */
package com.chat.vt.vidtalk.ui.shieldreport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.baselib.utils.EventUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.shieldreport.contract.ShieldReportContract;
import com.chat.vt.vidtalk.ui.shieldreport.presenter.ShieldReportPresenter;
import com.chat.vt.vidtalk.utils.AMRUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 屏蔽和更多页
 * </pre>
 */
public class ShieldReportActivity extends BaseActivity<ShieldReportPresenter> implements ShieldReportContract.View, View.OnClickListener {

    @BindView(R.id.title_return_btn)
    ImageView titleReturnBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.shield_report_shield_btn)
    LinearLayout shieldReportShieldBtn;
    @BindView(R.id.shield_report_report_btn)
    LinearLayout shieldReportReportBtn;
    @BindView(R.id.shielding)
    ImageView shielding;
    @BindView(R.id.title_send_btn)
    TextView titleSendBtn;
    /**
     * 1 means blocked and selects the blocked icon; unblocking stores 2, and any value other than
     * 1 shows the unblocked icon.
     */
    private int shield;
    /**
     * Defaults to 0 when the id extra is missing.
     */
    private long userId = 0;
    /**
     * Replaced each time showReportPopup runs and null before the first time.
     */
    private PopupWindow popupWindow;
    /**
     * These popup views are found again by initPopupView each time the popup is built, so they
     * point at the latest popup.
     */
    private EditText reportPopupEt;
    private TextView reportPopupFraudBtn;
    private TextView reportPopupHarassmentBtn;
    private TextView reportPopupPornographicBtn;
    private TextView reportPopupSubmitBtn;
    //多选标签
    private List<String> labels;
    //是否点击欺诈
    private boolean isClickFraud = true;
    //是否点击骚扰
    private boolean isClickHarassment = false;
    //是否点击色情
    private boolean isClickPornographic = false;


    /**
     * 跳转该页面
     *
     * @param context 上下文
     * @param shield  屏蔽的状态
     * @param userId  用户id
     */
    public static void jumpShieldReportActivity(Context context, long userId, int shield) {
        Intent intent = new Intent(context, ShieldReportActivity.class);
        // Keys id and shield are read back in init; shield 1 opens the page showing the blocked
        // icon.
        intent.putExtra("id", userId);
        intent.putExtra("shield", shield);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shield_report;
    }

    @Override
    protected void init() {
        // Created here, before any click can arrive, so showReportPopup and the click methods can
        // use it without null checks.
        labels = new ArrayList<>();
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.more));
        shield = getIntent().getIntExtra("shield", 0);
        userId = getIntent().getLongExtra("id", 0L);

        EventUtils.setMoreEvent(getApplicationContext(), userId);

        // Same icon rule as onShieldSuccess.
        if (shield == 1) {
            shielding.setImageResource(R.drawable.shielding);
        } else {
            shielding.setImageResource(R.drawable.un_shield);
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.title_return_btn, R.id.shield_report_shield_btn
            , R.id.shield_report_report_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.shield_report_shield_btn:
                // Unblocking is immediate: shield becomes 2 before the request so onShieldSuccess
                // draws the unblocked icon. Blocking first asks for confirmation in
                // isShieldDialog, which sets 1.
                if (shield == 1) {
                    shield = 2;
                    presenter.shield(userId, shield);
                } else {
                    //确认后再屏蔽
                    isShieldDialog();
                }
                break;
            case R.id.shield_report_report_btn:
                showReportPopup();
                break;
            default:
                break;
        }
    }

    @Override
    public void onReportSuccess() {
        Toast.makeText(this, getString(R.string.report_nocafition), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showReportPopup() {
        // Each popup starts from an empty list that is then seeded with the fraud label, so the
        // list starts with fraud in it.
        labels.clear();
        View contentView = getLayoutInflater().inflate(
                R.layout.report_popup_layout, null);
        // Must run before the seeding below, because that step reads the text of the freshly found
        // fraud button.
        initPopupView(contentView);

        if (!labels.contains(reportPopupFraudBtn.getText().toString())) {
            labels.add(reportPopupFraudBtn.getText().toString());
        }

        // The last argument makes the popup focusable, which the text field needs in order to take
        // keyboard input.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.other_space_bg_shape));
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Dims the activity window behind the popup; the dismiss listener sets alpha back to 1.0.
        layoutParams.alpha = 0.6f;
        getWindow().setAttributes(layoutParams);

        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams layoutParams1 = getWindow().getAttributes();
            layoutParams1.alpha = 1.0f;
            getWindow().setAttributes(layoutParams1);
            // Any recording still running is stopped when the popup closes, however it was closed.
            if (AMRUtils.isRecording()) {
                AMRUtils.stop();
            }
        });
        // Lets the keyboard be shown with the popup and the layout resize to make room for it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootview = getLayoutInflater().inflate(
                R.layout.activity_shield_report, null);
        // Shows the popup at the bottom of the screen with no offset.
        popupWindow.showAtLocation(rootview,
                Gravity.BOTTOM, 0, 0);
    }

    /**
     * 初始化popup的UI
     */
    private void initPopupView(View view) {
        reportPopupEt = view.findViewById(R.id.report_popup_et);
        reportPopupFraudBtn = view.findViewById(R.id.report_popup_fraud_btn);
        reportPopupHarassmentBtn = view.findViewById(R.id.report_popup_harassment_btn);
        reportPopupPornographicBtn = view.findViewById(R.id.report_popup_pornographic_btn);
        reportPopupSubmitBtn = view.findViewById(R.id.report_popup_submit_btn);

        // The activity itself handles these four clicks in onClick, switching on view id.
        reportPopupFraudBtn.setOnClickListener(this);
        reportPopupHarassmentBtn.setOnClickListener(this);
        reportPopupPornographicBtn.setOnClickListener(this);
        reportPopupSubmitBtn.setOnClickListener(this);

        reportPopupEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only restyles the submit button by whether text is present; it does not block
                // submitting, which checkoutReport decides.
                if (s.length() > 0) {
                    reportPopupSubmitBtn.setBackgroundResource(R.drawable.register_btn_shape);
                    reportPopupSubmitBtn.setTextColor(getResources().getColor(R.color.white_fff));
                } else {
                    reportPopupSubmitBtn.setBackgroundResource(R.drawable.login_shape);
                    reportPopupSubmitBtn.setTextColor(getResources().getColor(R.color.orange_f90));
                }
            }
        });
    }

    @Override
    public void dismissReportPopup() {
        // Needs showReportPopup to have run first, since popupWindow is null until then.
        popupWindow.dismiss();
    }

    @Override
    public void onShieldSuccess() {
        // Reads shield as set before the request by the click handler or the dialog, so the icon
        // follows the last requested state.
        if (shield == 1) {
            shielding.setImageResource(R.drawable.shielding);
        } else {
            shielding.setImageResource(R.drawable.un_shield);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_popup_fraud_btn:
                clickFraud();
                break;
            case R.id.report_popup_harassment_btn:
                clickHarassment();
                break;
            case R.id.report_popup_pornographic_btn:
                clickPornographic();
                break;
            case R.id.report_popup_submit_btn:
                // labels and the typed text both go to checkoutReport; only if it accepts them is
                // the report sent and the popup closed, otherwise the popup stays open for edits.
                if (presenter.checkoutReport(labels, reportPopupEt.getText().toString())) {
                    // Reads the id extra again rather than userId; both come from the same extra
                    // with the same default of 0.
                    presenter.report(getIntent().getLongExtra("id", 0L), reportPopupEt.getText().toString(), labels);
                    dismissReportPopup();
                }
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void clickPornographic() {
        // The flag holds the state before this tap: true means the label is selected and the tap
        // deselects it; it flips at the end of the method.
        if (!isClickPornographic) {
            //点击
            reportPopupPornographicBtn.setBackground(getResources().getDrawable(R.drawable.report_click_shape));
            reportPopupPornographicBtn.setTextColor(getResources().getColor(R.color.orange_f90));
            if (!labels.contains(reportPopupPornographicBtn.getText().toString())) {
                labels.add(reportPopupPornographicBtn.getText().toString());
            }
        } else {
            //未点击
            reportPopupPornographicBtn.setBackground(getResources().getDrawable(R.drawable.report_unclick_shape));
            reportPopupPornographicBtn.setTextColor(getResources().getColor(R.color.gray_666));
            if (labels.contains(reportPopupPornographicBtn.getText().toString())) {
                labels.remove(reportPopupPornographicBtn.getText().toString());
            }
        }
        isClickPornographic = !isClickPornographic;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void clickHarassment() {
        // Same toggle as clickPornographic: the flag is the state before the tap, and the contains
        // checks keep each label in the list at most once.
        if (!isClickHarassment) {
            //点击
            reportPopupHarassmentBtn.setBackground(getResources().getDrawable(R.drawable.report_click_shape));
            reportPopupHarassmentBtn.setTextColor(getResources().getColor(R.color.orange_f90));
            if (!labels.contains(reportPopupHarassmentBtn.getText().toString())) {
                labels.add(reportPopupHarassmentBtn.getText().toString());
            }
        } else {
            //未点击
            reportPopupHarassmentBtn.setBackground(getResources().getDrawable(R.drawable.report_unclick_shape));
            reportPopupHarassmentBtn.setTextColor(getResources().getColor(R.color.gray_666));
            if (labels.contains(reportPopupHarassmentBtn.getText().toString())) {
                labels.remove(reportPopupHarassmentBtn.getText().toString());
            }
        }
        isClickHarassment = !isClickHarassment;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void clickFraud() {
        // isClickFraud starts true to match the fraud label seeded in showReportPopup, so the
        // first tap removes it. Example: after the popup opens, labels = [fraud]; a tap sees true,
        // removes fraud and sets false; a second tap adds fraud back and sets true.
        if (!isClickFraud) {
            //点击
            reportPopupFraudBtn.setBackground(getResources().getDrawable(R.drawable.report_click_shape));
            reportPopupFraudBtn.setTextColor(getResources().getColor(R.color.orange_f90));
            if (!labels.contains(reportPopupFraudBtn.getText().toString())) {
                labels.add(reportPopupFraudBtn.getText().toString());
            }
        } else {
            //未点击
            reportPopupFraudBtn.setBackground(getResources().getDrawable(R.drawable.report_unclick_shape));
            reportPopupFraudBtn.setTextColor(getResources().getColor(R.color.gray_666));
            if (labels.contains(reportPopupFraudBtn.getText().toString())) {
                labels.remove(reportPopupFraudBtn.getText().toString());
            }
        }
        isClickFraud = !isClickFraud;
    }

    /**
     * 黑名单确认框
     */
    private void isShieldDialog() {
        // Yes sets shield to 1 and requests the block; no only closes the dialog and leaves shield
        // unchanged.
        DialogUtils.createDialog(getContext(), getString(R.string.warning), getString(R.string.join_blacklist), getString(R.string.yes)
                , getString(R.string.no), new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        // Set before the request so onShieldSuccess shows the blocked icon.
                        shield = 1;
                        presenter.shield(userId, shield);
                        DialogUtils.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        DialogUtils.dismiss();
                    }
                });
    }
}
