/*
 * Collects a name and a phone number; the OK button returns them to the caller as "name" and
 * "phone" extras with result code 0 and finishes the activity.
 */
package com.telvirex.sdsj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.telvirex.sdsj.R;

public class FriendInfoActivity extends MyActivity {
	private EditText name;
	private EditText phone;
	private ImageButton ok;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_friendinfo);
		setActivityName("输入号码");
		init();
		setOnListener();
	}
	private void init(){
		name=(EditText)findViewById(R.id.name);
		phone=(EditText)findViewById(R.id.phone);
		ok=(ImageButton)findViewById(R.id.ok);
	}
	private void setOnListener(){
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing is returned and the screen stays open unless both fields are non-blank.
				if(checkEdite()){
					Intent data=new Intent();
					data.putExtra("name", name.getText().toString());
					data.putExtra("phone", phone.getText().toString());
					Log.i("name", name.getText().toString());
					setResult(0, data);
				finish();
				}
			}
		});
		
	}
	/**
	 * Both checks trim the text, but the extras hold the untrimmed input; "  abc " passes, for
	 * example, and is returned with its spaces.
	 */
	private Boolean checkEdite(){//判空操作
		String strName=name.getText().toString().trim();
		String strPhone=phone.getText().toString().trim();
		if (strName.equals("")) {
			Toast.makeText(this, "姓名不能为空", 1000).show();
			return false;
		}else if(strPhone.equals("")){
			Toast.makeText(this, "手机不能为空", 1000).show();
			return false;
		}else{
			// 数据合法
			return true;
		}
	}
	
	
}
