/*
 * Shows two sets of paid plans and starts payment for the chosen one. The VIP set has year,
 * quarter, month and day prices. The maintenance set shows year, quarter and month prices.
 * initVoid fills the prices once from the cached config. onResume refreshes the avatar, the name
 * and the button visibility each time the screen is shown again, hiding the buttons of any set the
 * user already holds. OnClick builds a bundle with the price and period type, and adds paytype 1
 * for maintenance plans, before opening PayVipActivity. The two introduction rows open
 * VipIntroduceActivity, with type 1 for the maintenance one.
 */
package com.torritro.phonemall.activity.mine.vipmananger;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.ConfigBean;
import com.torritro.phonemall.bean.UserInfoBean;
import com.torritro.phonemall.utils.AppHelper;
import com.torritro.phonemall.view.TitleView;

import java.util.List;

public class OpenVipActivity extends BaseActivity {
	@BindView(R.id.user_head_img)
	ImageView user_head_img;
	@BindView(R.id.user_name_txt)
	TextView user_name_txt;
	@BindView(R.id.user_info_txt)
	TextView user_info_txt;


	@BindView(R.id.year_card_price_txt)
	TextView year_card_price_txt;


	@BindView(R.id.quarter_card_price_txt)
	TextView quarter_card_price_txt;


	@BindView(R.id.month_card_price_txt)
	TextView month_card_price_txt;


	@BindView(R.id.day_card_price_txt)
	TextView day_card_price_txt;

	@BindView(R.id.maintenance_year_card_price_txt)
	TextView maintenance_year_card_price_txt;

	@BindView(R.id.maintenance_quarter_card_price_txt)
	TextView maintenance_quarter_card_price_txt;

	@BindView(R.id.maintenance_month_card_price_txt)
	TextView maintenance_month_card_price_txt;

	@BindViews({R.id.year_open_btn, R.id.quarter_open_btn, R.id.month_open_btn, R.id.day_open_btn})
	List<Button> vipButtons;

	@BindViews({R.id.maintenance_year_open_btn, R.id.maintenance_quarter_open_btn, R.id.maintenance_month_open_btn})
	List<Button> maintenanceButtons;

	@Override
	protected int mainLayout() {
		return R.layout.activity_open_vip;
	}

	/**
	 * Set in initVoid from AppHelper.getConfigInfo and read by OnClick for the price sent to
	 * payment; it stays null when that call returns null.
	 */
	private ConfigBean configBean;

	@Override
	protected void initVoid(Bundle savedInstanceState) {
		super.initVoid(savedInstanceState);
		new TitleView(this, R.string.open_vip);
		configBean = AppHelper.getConfigInfo();
		// With no config, the price labels keep whatever text the layout gives them.
		if (configBean != null) {

			year_card_price_txt.setText(getString(R.string.year_card_price, configBean.yearPrice));

			quarter_card_price_txt.setText(getString(R.string.quarter_card_price, configBean.quarterPrice));

			month_card_price_txt.setText(getString(R.string.month_card_price, configBean.monthPrice));

			day_card_price_txt.setText(getString(R.string.day_card_price, configBean.dayPrice));

			// The maintenance labels reuse the VIP format strings, so only the inserted price
			// differs between the two sets.
			maintenance_year_card_price_txt.setText(getString(R.string.year_card_price, configBean.repairYearPrice));

			maintenance_quarter_card_price_txt.setText(getString(R.string.quarter_card_price, configBean
					.repairQuarterPrice));

			maintenance_month_card_price_txt.setText(getString(R.string.month_card_price, configBean.repairMonthPrice));
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The user info is read again on every resume, so a change to the stored user shows when
		// the screen returns to the front; with none, the header and buttons are left as they
		// were.
		UserInfoBean userInfoBean = AppHelper.getUserInfo();
		if (userInfoBean != null) {
			// CircleCrop crops the avatar to a circle before it is shown.
			Glide.with(this).load(userInfoBean.headimgurl).apply(RequestOptions.bitmapTransform(new CircleCrop()))
					.into(user_head_img);
			user_name_txt.setText(AppHelper.getUserName(userInfoBean));

			for (Button button : vipButtons) {
				// isVip hides all four VIP purchase buttons together.
				button.setVisibility(userInfoBean.isVip ? View.GONE : View.VISIBLE);
			}
			// isRepair hides the three buttons in maintenanceButtons; maintenance_day_open_btn is
			// not in that list, so its visibility is not changed here.
			for (Button button : maintenanceButtons) {
				button.setVisibility(userInfoBean.isRepair ? View.GONE : View.VISIBLE);
			}
		}

	}

	/**
	 * One handler serves every listed id; the binding class attaches the listeners and this method
	 * picks the action by view id.
	 */
	@OnClick({R.id.vip_introduce_llt, R.id.year_open_btn, R.id.quarter_open_btn, R.id.month_open_btn,
			R.id.day_open_btn, R.id.maintenance_store_menmber_introduce_llt, R.id.maintenance_year_open_btn,
			R.id.maintenance_quarter_open_btn, R.id.maintenance_month_open_btn, R.id.maintenance_day_open_btn
	})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.vip_introduce_llt:
				go(VipIntroduceActivity.class);
				break;
			case R.id.maintenance_store_menmber_introduce_llt: {
				Bundle bundle = new Bundle();
				// type 1 marks the maintenance introduction; the VIP introduction row opens the
				// same screen with no bundle.
				bundle.putInt("type", 1);
				go(VipIntroduceActivity.class, bundle);
			}
			break;
			case R.id.year_open_btn: {
				Bundle bundle = new Bundle();
				// The price goes as the string from the config; type names the period, here
				// "year".
				bundle.putString("price", configBean.yearPrice);
				bundle.putString("type", "year");
				go(PayVipActivity.class, bundle);
			}
			break;
			case R.id.quarter_open_btn: {
				Bundle bundle = new Bundle();
				bundle.putString("price", configBean.quarterPrice);
				bundle.putString("type", "quarter");
				go(PayVipActivity.class, bundle);
			}
			break;
			case R.id.month_open_btn: {
				Bundle bundle = new Bundle();
				bundle.putString("price", configBean.monthPrice);
				bundle.putString("type", "month");
				go(PayVipActivity.class, bundle);
			}
			break;
			case R.id.maintenance_year_open_btn: {
				Bundle bundle = new Bundle();
				bundle.putString("price", configBean.repairYearPrice);
				bundle.putString("type", "year");
				// paytype 1 marks a maintenance purchase; the VIP cases leave it out. For example,
				// the maintenance quarter button sends price repairQuarterPrice, type "quarter"
				// and paytype 1.
				bundle.putInt("paytype", 1);
				go(PayVipActivity.class, bundle);
			}
			break;
			case R.id.maintenance_quarter_open_btn: {
				Bundle bundle = new Bundle();
				bundle.putString("price", configBean.repairQuarterPrice);
				bundle.putString("type", "quarter");
				bundle.putInt("paytype", 1);
				go(PayVipActivity.class, bundle);
			}
			break;
			case R.id.maintenance_month_open_btn: {
				Bundle bundle = new Bundle();
				bundle.putString("price", configBean.repairMonthPrice);
				bundle.putString("type", "month");
				bundle.putInt("paytype", 1);
				go(PayVipActivity.class, bundle);
			}
			break;

			case R.id.maintenance_day_open_btn: {
				Bundle bundle = new Bundle();
				// Uses repairDayPrice, which none of the price labels above displays.
				bundle.putString("price", configBean.repairDayPrice);
				bundle.putString("type", "day");
				bundle.putInt("paytype", 1);
				go(PayVipActivity.class, bundle);
			}
			break;
			case R.id.day_open_btn: {
				Bundle bundle = new Bundle();
				bundle.putString("price", configBean.dayPrice);
				bundle.putString("type", "day");
				go(PayVipActivity.class, bundle);
			}
			break;
		}
	}
}
