/*
 * Collects a refund reason for one flight order and submits it with the ticket change bean passed
 * in by the caller. The click handler copies the reason into the bean and calls queryRefundTicket,
 * which starts a ConnectAsyncTask and shows a loading dialog that cannot be cancelled. On success
 * the listener writes the returned ticket statuses into the order and returns it with result code
 * 1. On abort or failure it swaps the loading dialog for an error dialog whose retry button
 * resends the bean.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightTicketChangeBean;
import com.telvirex.sdsj.entity.FlightTicketChangeInfo;
import com.telvirex.sdsj.entity.FlightTicketChangeReturn;
import com.telvirex.sdsj.entity.FlightTicketInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;

/**
 * 机票退票提交申请界面
 * 
 */
public class FlightRefundSubmit extends MyActivity {

    private FlightOrderInfo mFlightOrderInfo;
    private FlightTicketChangeBean mFlightTicketChangeBean;

    private static final int DIALOG_SHOW_CONNECT = 0;
    private static final int DIALOG_SHOW_ERROR = 1;

    private AnimationDrawable animationDrawable;
    private EditText edittext;
    private Button submitBtn;

    private ConnectAsyncTask mConAsyTask;
    private String mErrorMessage;

    private FlightTicketChangeInfo mFlightTicketChangeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.refund_submit);
        setActivityName("退票");

        initValue();

        initView();
        initViewToValue();
        initListener();
    }

    /**
     * Both extras are read by key, and later steps call methods on them directly.
     */
    public void initValue() {
        mFlightOrderInfo = (FlightOrderInfo) getIntent().getParcelableExtra(
                "mFlightOrderInfo");
        mFlightTicketChangeBean = (FlightTicketChangeBean) getIntent()
                .getParcelableExtra("mFlightTicketChangeBean");
    }

    public void initView() {
        edittext = (EditText) findViewById(R.id.reason_app);
        submitBtn = (Button) findViewById(R.id.submit_refund);
    }

    /**
     * At creation this copies the field's starting text. The click handler calls it again, so the
     * request carries the text present at submit time.
     */
    public void initViewToValue() {
        mFlightTicketChangeBean.setReason(edittext.getText().toString());
    }

    public void initListener() {
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 提交前读取用户填写的退票原因
                initViewToValue();
                queryRefundTicket();
            }
        });
    }

    /**
     * A new task is created for every submit, including retries from the error dialog.
     * mErrorMessage is cleared before the loading dialog appears.
     */
    private void queryRefundTicket() {

        mConAsyTask = new ConnectAsyncTask();
        Object[] objects = { this, mFlightTicketChangeBean,
                mListener, 43 };
        mConAsyTask.execute(objects);

        mErrorMessage = null;
        showDialog(DIALOG_SHOW_CONNECT);
    }

    ConnectAsyncTaskListener mListener = new ConnectAsyncTaskListener() {

        @Override
        public void onConnectionAborted(int result) {

            if (!isFinishing()) {

                // The loading dialog is removed before the error dialog is shown, and the message
                // is the generic connection text; result is not used.
                removeDialog(DIALOG_SHOW_CONNECT);
                mErrorMessage = getString(R.string.connect_abnormal);

                showDialog(DIALOG_SHOW_ERROR);
            }
        }

        @Override
        public void onReturnFail(String errorMessage) {
            if (!isFinishing()) {
                removeDialog(DIALOG_SHOW_CONNECT);

                mErrorMessage = errorMessage;

                showDialog(DIALOG_SHOW_ERROR);
            }
        }

        @Override
        public void onReturnSuccess(Object data) {

            if (!isFinishing()) {
                mFlightTicketChangeInfo = (FlightTicketChangeInfo) data;

                removeDialog(DIALOG_SHOW_CONNECT);

                // For each returned change, every order ticket with the same ticket id gets that
                // change's cstatus. For example, a return for ticket T1 with status X sets the
                // order's T1 entry to X, and returned ids that are not in the order change
                // nothing.
                int num = mFlightTicketChangeInfo.getFlightTicketChangeReturns()
                        .size();
                // size is read once, which holds because the loop only updates statuses and never
                // adds or removes tickets.
                int size = mFlightOrderInfo.getFlightTicketInfos().size();
                for (int i = 0; i < num; i++) {
                    // 按票号更新机票状态
                    String ticketId = mFlightTicketChangeInfo
                            .getFlightTicketChangeReturns().get(i).getTicketID();
                    for (int j = 0; j < size; j++) {
                        String ticket = mFlightOrderInfo.getFlightTicketInfos()
                                .get(j).getTicketId();
                        if (ticket.equals(ticketId)) {
                            mFlightOrderInfo.getFlightTicketInfos().get(j)
                                    .setCstatus(
                                            mFlightTicketChangeInfo
                                                    .getFlightTicketChangeReturns()
                                                    .get(i).getCstatus());
                        }
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("mFlightOrderInfo", mFlightOrderInfo);
                intent.putExtras(bundle);
                // Result code 1 and the updated order under "mFlightOrderInfo" are set before
                // finish(), so the caller receives them.
                setResult(1, intent);
                finish();
            }
        }

    };

    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch (id) {
        case DIALOG_SHOW_CONNECT:
            View view = LayoutInflater.from(this).inflate(R.layout.loding_wait,
                    null);
            ImageView img = (ImageView) view.findViewById(R.id.animImg);
            animationDrawable = (AnimationDrawable) img.getBackground();
            img.post(new Runnable() {
                public void run() {
                    animationDrawable.start();
                }
            });
            dialog = new Dialog(FlightRefundSubmit.this, R.style.dialog);
            dialog.setContentView(view);
            // The loading dialog ignores Back and stays open until a listener callback removes it.
            dialog.setCancelable(false);
            break;
        case DIALOG_SHOW_ERROR:
            // Every button and the cancel path use removeDialog, so the next error dialog is
            // rebuilt with the new mErrorMessage.
            dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.flight_error_message).setMessage(
                            mErrorMessage).setPositiveButton(
                            R.string.software_retry,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {

                                    removeDialog(DIALOG_SHOW_ERROR);
                                    // Retry resends the same bean, which shows the loading dialog
                                    // again.
                                    queryRefundTicket();
                                }
                            }).setNeutralButton(R.string.flight_hotline,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {

                                    // The hotline button here, like the cancel button, only
                                    // removes the dialog.
                                    removeDialog(DIALOG_SHOW_ERROR);

                                }
                            }).setNegativeButton(R.string.flight_cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {

                                    removeDialog(DIALOG_SHOW_ERROR);
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    removeDialog(DIALOG_SHOW_ERROR);
                                }
                            }).create();
            break;

        default:
            dialog = super.onCreateDialog(id);
            break;
        }

        return dialog;
    }
}
