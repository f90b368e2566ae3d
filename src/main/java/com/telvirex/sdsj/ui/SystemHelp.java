/*
 * Shows a list of help categories fetched from the server and opens a detail screen for the tapped
 * one. onCreate reads the logged-in member from the application object and builds the list view
 * and adapter over the shared mCGlist. It then starts the query through ConnectAsyncTask while a
 * loading dialog animates. mQueryListener receives the outcome: it fills mCGlist and attaches the
 * adapter, or shows an error dialog whose button closes the screen. mIsBusy keeps a second query
 * from starting until one of the listener callbacks has run.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.FlightBuLLetinAdapter;
import com.telvirex.sdsj.entity.FlightCateGoryQueryBean;
import com.telvirex.sdsj.entity.FlightCateGoryResult;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;

import java.util.ArrayList;
import java.util.List;

public class SystemHelp extends MyActivity implements View.OnClickListener {

    /**
     * Built over mCGlist itself, so entries added to that list are what the rows show once the
     * adapter is set on the list view.
     */
    private FlightBuLLetinAdapter adapter;
    private ApplicationData mAppData;

    private MemberInfo memberInfo;

    private ConnectAsyncTask mConnectAsyncTask;

    private FlightCateGoryQueryBean mCategoryBean;

    /**
     * Ids passed to showDialog and removeDialog; onCreateDialog switches on them to build the
     * loading or error dialog.
     */
    private final static int SHOW_DIALOG_CONNECT = 0;

    private final static int SHOW_DIALOG_ERROR = 1;

    /**
     * Set when a query starts and cleared by each listener callback that runs while the activity
     * is not finishing.
     */
    private boolean mIsBusy = false;
    private ListView sysListView;

    /**
     * Must be set before showDialog(SHOW_DIALOG_ERROR), because the message is read when that
     * dialog is built.
     */
    private String mErrorMessage;

    /**
     * Backing list of the adapter: the server entries after the first, followed by one local item
     * whose name comes from a string resource.
     */
    private List<FlightCateGoryResult> mCGlist;
    /**
     * Kept in a field so the cancel listener can stop the animation; it is replaced each time the
     * loading dialog is built.
     */
    private AnimationDrawable ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.system_help);
        setActivityName("系统帮助");
        // The order matters: initView hands mCGlist to the adapter, so initValue must create it
        // first, and initListener needs the list view found by initView.
        initValue();
        initView();
        initListener();
        getCateGory();
    }

    public void initValue() {
        // The application object is cast to ApplicationData, which supplies the member whose type
        // and id go into the query.
        mAppData = (ApplicationData) getApplicationContext();
        memberInfo = mAppData.getMemberInfo();
        mCategoryBean = new FlightCateGoryQueryBean();
        mCGlist = new ArrayList<FlightCateGoryResult>();
    }

    public void initView() {
        sysListView = (ListView) findViewById(R.id.system_listView);
        adapter = new FlightBuLLetinAdapter(this, mCGlist);
    }

    public void initListener() {

        sysListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {

                // The last row is the local item appended in onReturnSuccess. Example: with three
                // server entries kept, rows 0–2 open the content view and row 3 opens the help
                // view action.
                if (position == mCGlist.size() - 1) {

                    Intent intent = new Intent(
                            "telvirex.sdsj.intent.action.SYSTEM_HELP_VIEW_ACTIVITY");

                    startActivity(intent);
                } else {

                    Intent intent = new Intent(
                            "telvirex.sdsj.intent.action.FLIGHT_CONTENT_VIEW_ACTIVITY");

                    Bundle bundle = new Bundle();
                    // A server entry is passed as a Parcelable under "info", inside a nested
                    // bundle stored under "bundle".
                    bundle.putParcelable("info", (Parcelable) mCGlist.get(position));
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }

            }
        });
    }

    public void getCateGory() {

        // The call is ignored while a request is running; an older task, if any, is cancelled
        // before the new one starts.
        if (!mIsBusy) {
            mIsBusy = true;
            if (mConnectAsyncTask != null) {
                mConnectAsyncTask.cancel(true);
            }
            // The query carries the member's user type and id, plus fixed code and web id values.
            mCategoryBean.setUserType(memberInfo.getUserType());
            mCategoryBean.setUserId(memberInfo.getUserId());
            mCategoryBean.setCode("7499");
            mCategoryBean.setWebId("3");

            mConnectAsyncTask = new ConnectAsyncTask();

            // ConnectAsyncTask takes its inputs as one array: context, request bean, result
            // listener and an integer, in the same order TecentQQlanding uses.
            Object[] objects = {this, mCategoryBean, mQueryListener,
                    32};

            mConnectAsyncTask.execute(objects);

            // The loading dialog is shown after execute; each listener callback removes it again.
            showDialog(SHOW_DIALOG_CONNECT);

        }
    }

    ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {

        @SuppressWarnings("unchecked")
        @Override
        public void onReturnSuccess(Object object) {

            // The loading dialog is removed before the finishing check, so it is dismissed even
            // when the activity is closing.
            removeDialog(SHOW_DIALOG_CONNECT);

            if (!isFinishing()) {
                mErrorMessage = null;
                mIsBusy = false;
                ArrayList<FlightCateGoryResult> mlist = (ArrayList<FlightCateGoryResult>) object;
                // Starts at index 1, so the first returned entry is not listed; an empty result
                // leaves only the local item.
                for (int i = 1; i < mlist.size(); i++) {
                    mCGlist.add(mlist.get(i));
                }

                FlightCateGoryResult fResult = new FlightCateGoryResult();
                fResult.setName(getString(R.string.system_help_add_item));

                mCGlist.add(fResult);
                // The adapter is attached only after the list is filled, so the list view stays
                // empty while loading.
                sysListView.setAdapter(adapter);
            }
        }

        @Override
        public void onReturnFail(String retMsg) {
            removeDialog(SHOW_DIALOG_CONNECT);

            if (!isFinishing()) {
                mErrorMessage = retMsg;
                mIsBusy = false;
                // The error dialog's handlers call removeDialog, so each showDialog rebuilds it
                // with the current mErrorMessage.
                showDialog(SHOW_DIALOG_ERROR);
            }
        }

        @Override
        public void onConnectionAborted(int retCode) {
            removeDialog(SHOW_DIALOG_CONNECT);
            if (!isFinishing()) {
                mErrorMessage = getString(R.string.connect_abnormal_all);
                mIsBusy = false;
                showDialog(SHOW_DIALOG_ERROR);
            }
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {

        Dialog dialog;
        switch (id) {
            case SHOW_DIALOG_CONNECT:
                LayoutInflater factory = LayoutInflater.from(this);
                View view = factory.inflate(R.layout.loding_wait, null);

                // 获取ImageView上的动画背景
                ImageView spaceshipImage = (ImageView) view
                        .findViewById(R.id.animImg);
                // The start is posted to the image view so the animation begins once the view is
                // attached to the dialog window.
                ad = (AnimationDrawable) spaceshipImage.getBackground();

                spaceshipImage.post(new Runnable() {
                    @Override
                    public void run() {
                        ad.start();
                    }
                });

                dialog = new Dialog(this, R.style.dialog);
                dialog.setContentView(view);
                // Cancelling the loading dialog cancels the running task and stops the animation;
                // removeDialog makes the next showDialog build a fresh dialog.
                dialog.setCancelable(true);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                        if (!mConnectAsyncTask.isCancelled()) {

                            mConnectAsyncTask.cancel(true);
                            ad.stop();
                            removeDialog(SHOW_DIALOG_CONNECT);
                        }
                    }
                });
                break;
            case SHOW_DIALOG_ERROR:

                dialog = new AlertDialog.Builder(SystemHelp.this).setTitle(
                        R.string.software_notice).setMessage(mErrorMessage).setPositiveButton(
                                R.string.software_retry, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The positive button closes this screen, while cancelling
                                        // only dismisses the dialog and leaves the list empty.
                                        removeDialog(SHOW_DIALOG_ERROR);
                                        finish();
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    public void onCancel(DialogInterface dialog) {
                                        removeDialog(SHOW_DIALOG_ERROR);
                                    }
                                }).create();

                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;

    }

    @Override
    public void onClick(View arg0) {
        // Clicks are handed to MyActivity unchanged.
        super.onClick(arg0);

    }

}
