/*
 * Driver lookup form: the user enters an identity number, checked by AppUtils.isValidIdCard and
 * autocompleted from ListPager.selectedIds, and an archive number. SearchClickListener validates
 * both and the network, shows the progress ring and starts VerifyTask on a worker thread.
 * VerifyTask asks DriverApi, stores the outcome in verifyResult and posts verifyTask to the UI
 * thread. fillIdentity, called by DriverActivity after a driver is picked, fills both fields from
 * the local profile.
 */
package com.fenbelix.ajjj.driver;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fenbelix.ajjj.R;
import com.fenbelix.ajjj.api.DriverApi;
import com.fenbelix.ajjj.db.DriverDao;
import com.fenbelix.android.util.AppUtils;
import com.fenbelix.android.util.ListPager;
import com.fenbelix.android.util.Profile;

public class TabDriverTwo extends Fragment {
  AutoCompleteTextView identityInput;// 身份证号
  EditText daNoInput;// 档案编号
  ArrayAdapter identityAdapter;// 历史身份证号下拉列表适配器
  Button searchButton;// 查询按钮
  ProgressBar progressBar;// 进度环
  DriverDao driverStore;// 驾驶员表操作接口
  LinearLayout focusLayout;// 焦点
  /**
   * Trimmed input captured on click and read by VerifyTask on its worker thread.
   */
  String identityValue;
  String daNoValue;
  /**
   * -1 before any check, then 1 when DriverApi accepts the pair and 0 when it does not.
   */
  int verifyResult = -1;

  Runnable verifyTask = new DriverQueryRunnable(this);// 处理线程

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // 加载驾驶员数据
      driverStore = new DriverDao(getActivity());
      // The returned list is not kept here; the dropdown below is built from
      // ListPager.selectedIds.
      driverStore.getAllDrivers(true);
      progressBar = (ProgressBar) getActivity().findViewById(R.id.load_driver_one_progressbar);
      // 下拉输入框实例化
      identityInput = (AutoCompleteTextView) getActivity().findViewById(R.id.editTextDriverIdentity);
      identityInput.setThreshold(1);// 输入1个字符即开始匹配
      identityInput.setOnItemClickListener(new DriverIdAutoFillListener(this));
      // 填写档案编号框
      daNoInput = (EditText) getActivity().findViewById(R.id.editTextDriverDaNo);
      // toArray copies selectedIds as they are now, so ids added later do not reach this dropdown.
      identityAdapter = new ArrayAdapter(getActivity(), R.layout.ajjj_dropdown_item_line, ListPager.selectedIds.toArray(new String[0]));
      identityAdapter.setNotifyOnChange(true);
      identityInput.setAdapter(identityAdapter);
      // Moves the cursor to the end of any text already in the box.
      identityInput.setSelection(identityInput.getText().toString().length());
      // 查询按钮
      searchButton = (Button) getActivity().findViewById(R.id.driverSearchBtn);
      searchButton.setOnClickListener(new SearchClickListener());
      // 焦点实例化
      focusLayout = (LinearLayout) getActivity().findViewById(R.id.driver_two_layout_focus);
      // identityInput获取焦点
      identityInput.requestFocus();
  }

  public void fillIdentity(String selectedDriverId) {
      identityInput.setText(selectedDriverId);
      // 查询选中驾驶员档案
      Profile profile = driverStore.getDriverByIdentity(selectedDriverId);
      // The archive-number box is filled from the profile's address field, the same value
      // DriverSelectActivity shows as a row's third item.
      daNoInput.setText(profile.getAddress());
      identityInput.setSelection(identityInput.getText().toString().length());
      // focusLayout获取焦点
      focusLayout.requestFocus();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.layout_driver_two, container, false);
  }

  // 查询驾驶员是否存在
  class VerifyTask implements Runnable {
      public VerifyTask() {}

      @Override
      public void run() {
          Looper.prepare();
          // A blocking network call, which is why it runs off the UI thread.
          boolean result = DriverApi.isDriverInfoValid(identityValue, daNoValue);

          if (result) {
              verifyResult = 1;
          } else {
              verifyResult = 0;
          }

          // Skipped when getActivity() returns null.
          if (getActivity() != null) {
              getActivity().runOnUiThread(
                      verifyTask);
          }

          Looper.myLooper().quit();
          Looper.loop();
      }
  }

  /***************************** 内部类 ************************************/

  // 查询按钮点击事件监听类
  class SearchClickListener implements View.OnClickListener {

      @Override
      public void onClick(View v) {
          identityValue = identityInput.getText().toString().trim();
          // Trimmed here, so an archive number of only spaces counts as empty and is rejected
          // below.
          daNoValue = daNoInput.getText().toString().trim();

          // 检测身份证号输入是否有效
          if (!AppUtils.isValidIdCard(identityValue)) {
              AppUtils.showToast(v.getContext(), "请输入18位身份证号！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
          } else if (daNoValue == null || "".equals(daNoValue.trim())) {
              AppUtils.showToast(v.getContext(), "请输入档案编号！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
          } else {
              // 网络连接检测
              if (!AppUtils.isNetworkConnected(getActivity())) {
                  AppUtils.showToast(v.getContext(), "网络异常，请检查网络是否连接！", Toast.LENGTH_SHORT, Gravity.BOTTOM);
              } else {
                  // Shown before the check starts; VerifyTask posts verifyTask to the UI thread
                  // when the check ends.
                  progressBar.setVisibility(View.VISIBLE);
                  VerifyTask queryTask = new VerifyTask();
                  new Thread(queryTask).start();
              }
          }
      }
  }
}
