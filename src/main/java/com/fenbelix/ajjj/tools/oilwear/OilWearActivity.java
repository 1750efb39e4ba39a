/*
 * Computes a car's fuel use in litres per hundred kilometres from the money spent on fuel, the
 * price per litre and the distance driven. onCreate binds the three inputs, the result view and
 * the header back image, which finishes the screen through OilWearBackListener. gasComputeBtnClick
 * and gasComputeResetBtnClick are public methods taking a View, in the form of click handlers. The
 * compute handler checks the inputs first and either writes a formatted result or shows a toast.
 */
package com.fenbelix.ajjj.tools.oilwear;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.swipeback.SwipeBackActivity;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ExitApp;

import java.text.DecimalFormat;

/**
 * Description 汽车油耗计算工具
 */
public class OilWearActivity extends SwipeBackActivity {
	
	/** 标题返回按钮 **/
	private ImageView headerBackImg;
	
	// 加油金额的输入框
 	private EditText feeEditText;
 	
 	// 每升的单价的输入框
 	private EditText priceEditText;
 	
 	// 当前行车里程数
 	private EditText distanceEditText;
 	
 	// 结果
 	private TextView resultTextView;

 	@Override
	protected void onCreate(Bundle savedInstanceState) {
 		
 		super.onCreate(savedInstanceState);
 		
 		setContentView(R.layout.tools_oilwear);
 		ExitApp.getInstance().addActivity(this);
		
		headerBackImg = (ImageView) findViewById(R.id.toolsOilWearHeaderBakImg);
		headerBackImg.setOnClickListener(new OilWearBackListener(this));
 		
		feeEditText = (EditText) findViewById(R.id.gasComputeFeeEditText);
		priceEditText = (EditText) findViewById(R.id.gasComputePriceEditText);
		distanceEditText = (EditText) findViewById(R.id.gasComputeDistance);
		
		// Fee and distance are held to the plain number input type, which takes digits only. The
		// price field keeps whatever input type the layout gives it, so it can take a decimal such
		// as 7.45.
		feeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		distanceEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
 		
		resultTextView = (TextView) findViewById(R.id.gasComputeResultTextView);
		
	}
 	
 	public void gasComputeBtnClick(View view) {
 		
 		String money = feeEditText.getText().toString();
 		String price = priceEditText.getText().toString();
 		String distance = distanceEditText.getText().toString();

 		// Only the price is trial-parsed. Fee and distance rely on their number input type, so for
 		// them only blankness is checked below.
 		boolean flag = true;
 		try {
 			Double.parseDouble(price);
 		} catch (NumberFormatException e) {
 			flag = false;
 		}
 		
 		if (money.trim().isEmpty() || price.trim().isEmpty() || distance.trim().isEmpty()) {
			flag = false;
		}
 		
 		if(flag) { // 计算并显示结果
 			
 			// The soft keyboard is hidden from the focused window before the result is shown.
 			InputMethodManager imm = (InputMethodManager)getSystemService (Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
 			
 			Double moneyDouble = Double.parseDouble(money);
 			Double priceDouble = Double.parseDouble(price);
 			Double distanceDouble = Double.parseDouble(distance);
 			
 			// Litres bought, scaled to 100 km. For example, 300 spent at 7.5 per litre is 40
 			// litres, and 40 * 100 / 500 km gives 8.0. This is double arithmetic, so a zero
 			// distance gives Infinity instead of throwing.
 			double x = (moneyDouble/priceDouble)*100/distanceDouble;
 			
 			// "#.00" always prints two decimals and drops a leading zero, so 8 becomes "8.00" and
 			// 0.5 becomes ".50".
 			DecimalFormat df = new DecimalFormat("#.00");
 			
 			resultTextView.setText(df.format(x)+"升/百公里");
 			
 		}else { // 提示输入不合理
 			AppUtils.showToast(this, "请输入合理的值再计算！", Toast.LENGTH_SHORT, Gravity.BOTTOM );
 		}
	}
 	
 	/**
 	 * Clears all three inputs and the previous result.
 	 */
 	public void gasComputeResetBtnClick(View view) {
 		
 		feeEditText.setText("");
 		priceEditText.setText("");
 		distanceEditText.setText("");
 		resultTextView.setText("");

	}
 	
}
