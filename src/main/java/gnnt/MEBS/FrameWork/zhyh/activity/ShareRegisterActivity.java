/*
 * Builds a shareable registration link and a matching QR code for the current market, lets the
 * user edit the broker and recommender values that go into the link, and offers to copy the link
 * or save the code image. onCreate picks the base URL from the market list. initView then wires
 * the views and calls refreshLinkAndCode, which renders the link text and the bitmap from
 * getCurrentUrl and writes both edited values back to preferences. Each accepted edit goes through
 * refreshLinkAndCode again, so the link text, the QR bitmap used by saveImage and the stored
 * values stay in step.
 */
package gnnt.MEBS.FrameWork.zhyh.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.MemoryData;
import gnnt.MEBS.FrameWork.zhyh.util.QRCodeUtil;
import gnnt.MEBS.FrameWork.zhyh.util.ShareDialog;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.MarketResponseVO;
import gnnt.MEBS.shareSDK.utils.ShareSDKUtil;

import java.util.ArrayList;

public class ShareRegisterActivity extends BaseActivity {

    /**
     * Boolean extra. When it is false or absent, the member and account rows are hidden and cannot
     * be edited.
     */
    public static final String EXTRA_EDITABLE = "extra_editable";
    public static final String EXTRA_TITLE = "extra_title";
    private TextView mTvMember, mTvAccount, mTvLink, mTvError;
    private ImageView mImageCode;
    /**
     * Base registration URL of the current market. It stays empty when no market in the list
     * matches, so the built link then starts directly with the broker parameter.
     */
    private String mRegisterUrl = "";
    /**
     * Last QR bitmap built by refreshLinkAndCode; saveImage writes this exact bitmap.
     */
    private Bitmap mCodeBitmap;
    /**
     * Private "shareRegister" store that keeps the last accepted member and account across
     * launches.
     */
    private SharedPreferences mSharedPreferences;
    private View mLayoutInfo;
    private ShareDialog mShareDialog;
    private boolean mEditable;

    public static final String KEY_MEMBER = "MEMBER";
    /**
     * Fallback member value, used when nothing has been stored under KEY_MEMBER yet.
     */
    public static final String DEFAULT_MEMBER = "8000";
    public static final String KEY_ACCOUNT = "ACCOUNT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_register);
        mSharedPreferences = getSharedPreferences("shareRegister", Context.MODE_PRIVATE);
        //根据当前市场获取分享注册链接
        ArrayList<MarketResponseVO.MarketInfo> allMarketInfos = MemoryData.getInstance().getAllMarketInfo(this);
        for (MarketResponseVO.MarketInfo marketInfo : allMarketInfos) {
            // The first market whose ID equals the current market ID wins, and break stops the
            // scan there.
            if (marketInfo.getMarketID() == MemoryData.getInstance().getMarketID()) {
                mRegisterUrl = marketInfo.getAddURL();
                break;
            }
        }
        initView();
    }

    private void initView() {
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getIntent().getStringExtra(EXTRA_TITLE));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvMember = (TextView) findViewById(R.id.tv_trader_id);
        mTvAccount = (TextView) findViewById(R.id.tv_account);
        mTvError = (TextView) findViewById(R.id.tv_error_info);
        mLayoutInfo = findViewById(R.id.layout_info);
        mEditable = getIntent().getBooleanExtra(EXTRA_EDITABLE, false);
        // Values are read from preferences before the views are filled, so the first link shown
        // reuses what the user last accepted. On a first run this is the default member and an
        // empty account.
        String memberId = mSharedPreferences.getString(KEY_MEMBER, DEFAULT_MEMBER);
        String userId = mSharedPreferences.getString(KEY_ACCOUNT, "");
        if (mEditable) {
            findViewById(R.id.layout_trader_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditDialog(mTvMember);
                }
            });
            findViewById(R.id.layout_account_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditDialog(mTvAccount);
                }
            });
            // The member hint is only set in editable mode; refreshLinkAndCode decides whether the
            // error view is visible.
            mTvError.setText(R.string.share_error_member);
        } else {
            // Hidden rows still feed their stored values into the link; they are only not shown or
            // editable.
            findViewById(R.id.layout_trader).setVisibility(View.GONE);
            findViewById(R.id.layout_account).setVisibility(View.GONE);
        }
        mTvMember.setText(memberId);
        mTvAccount.setText(userId);
        mTvLink = (TextView) findViewById(R.id.tv_link);
        mTvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens the link inside AddUserActivity rather than copying it; a long press
                // copies instead.
                Intent intent = new Intent(ShareRegisterActivity.this,AddUserActivity.class);
                intent.putExtra("ADDURL",getCurrentUrl());
                intent.putExtra("title", getString(R.string.app_name));
                startActivity(intent);
            }
        });

        mTvLink.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyLink();
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            }
        });
        mImageCode = (ImageView) findViewById(R.id.img_code);
        mImageCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveImage();
                return true;
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.show(new ShareDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int flag) {
                        // Flag 1 copies the link, and any other flag saves the QR image.
                        if (flag == 1) {
                            copyLink();
                        } else {
                            saveImage();
                        }
                    }
                });
            }
        });
        // Runs once at start so the link and code appear at once. It also writes the loaded values
        // back, so the default member is stored after the first open.
        refreshLinkAndCode();
        // The listener above reads this field only when clicked, and by then it has been set here.
        mShareDialog = new ShareDialog(this);
    }

    /**
     * Joins the base URL with the broker parameter from the member view, and adds the recommender
     * parameter only when the account view is non-empty. For base URL U, member 8000 and an empty
     * account the result is U&brokerId=8000; with a 12-character account A it becomes
     * U&brokerId=8000&recomandMan=A. Values are appended as typed, without encoding.
     */
    private String getCurrentUrl() {
        String url = mRegisterUrl +
                "&brokerId=" + mTvMember.getText();
        if (!TextUtils.isEmpty(mTvAccount.getText())) {
            url += "&recomandMan=" + mTvAccount.getText();
        }
        return url;

    }

    /**
     * Rebuilds the link text and QR bitmap from the current view values, persists both values,
     * then switches between the error hint and the info layout.
     */
    private void refreshLinkAndCode() {
        mTvLink.setText(getCurrentUrl());
        mCodeBitmap = QRCodeUtil.createQRCode(getCurrentUrl());
        mImageCode.setImageBitmap(mCodeBitmap);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_MEMBER, mTvMember.getText().toString());
        editor.putString(KEY_ACCOUNT, mTvAccount.getText().toString());
        // apply writes asynchronously, so the values may not be on disk yet when this returns, but
        // later reads in this process already see them.
        editor.apply();


        // If either value is empty, the error hint shows and the info block hides; with both
        // present it is the reverse. The link and code are refreshed in both cases.
        if (TextUtils.isEmpty(mTvMember.getText()) || TextUtils.isEmpty(mTvAccount.getText())) {
            mTvError.setVisibility(View.VISIBLE);
            mLayoutInfo.setVisibility(View.GONE);
        } else {
            mTvError.setVisibility(View.GONE);
            mLayoutInfo.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Opens a dialog prefilled with the given view's text, with the cursor at its end and the
     * view's hint as the title. The positive button validates the input, and only on success
     * copies it to the view and calls refreshLinkAndCode.
     */
    private void showEditDialog(final TextView textView) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_member, null, false);
        final EditText inputName = (EditText) view.findViewById(R.id.edt_name);
        inputName.setText(textView.getText());
        inputName.setSelection(textView.getText().length());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(textView.getHint())
                .setView(view)
                .setNegativeButton(R.string.SingleMarketFrameWorkNoPhone_UserCenterActivity_java_11, null)
                .setPositiveButton(R.string.SingleMarketFrameWorkNoPhone_UserCenterActivity_java_12, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String input = inputName.getText().toString();
                        if (TextUtils.isEmpty(input)) {
                            Toast.makeText(ShareRegisterActivity.this, R.string.SingleMarketFrameWorkNoPhone_FeedBackActivity_java_0, Toast.LENGTH_SHORT).show();
                        } else if (textView == mTvMember && input.length() != 4 && input.length() != 7) {
                            Toast.makeText(ShareRegisterActivity.this, R.string.share_length_error_member, Toast.LENGTH_SHORT).show();
                        } else if (textView == mTvAccount && input.length() != 12) {
                            Toast.makeText(ShareRegisterActivity.this, R.string.share_length_error_account, Toast.LENGTH_SHORT).show();
                        } else {
                            textView.setText(inputName.getText().toString());
                            refreshLinkAndCode();
                        }
                    }
                });
        builder.show();
    }

    /**
     * Saves the bitmap from the last refresh under the share-register label and reports success or
     * failure by toast, based on the returned flag.
     */
    private void saveImage() {
        boolean result = ShareSDKUtil.saveImage(ShareRegisterActivity.this, mCodeBitmap, getString(R.string.share_register));
        if (result) {
            Toast.makeText(ShareRegisterActivity.this, R.string.save_code_success, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(ShareRegisterActivity.this, R.string.save_code_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts the current link, rebuilt from the views, on the system clipboard as plain text
     * labelled "ShareRegister", then confirms by toast.
     */
    private void copyLink() {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("ShareRegister", getCurrentUrl());
        cmb.setPrimaryClip(data);
        Toast.makeText(ShareRegisterActivity.this, R.string.share_copy_success, Toast.LENGTH_SHORT).show();
    }


}
