/*
 * A product screen for a paid topic. It reads the topic's image URL, id, price, buy flag and a
 * Serializable "special" from the launching intent, shows the image and price, and asks getP() for
 * the topic's state at start and again on every BuyChangeStateModel bus event.
 * getWordsSpecial(model) hides the buy bar once buyFlag is "1", and the latest buyFlag and special
 * go to four sub-screens. Tapping the price calls getBuyListData, and getBuyBean acts on that
 * result by opening EnsurePayActivity or showing a message.
 */
package com.bravatro.longbao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.BuyChangeStateModel;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.present.PChineseCharactorComSenseA;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.widget.IOSToast;

import java.io.Serializable;

import io.reactivex.disposables.Disposable;

public class ChineseCharactorComSenseActivity extends XActivity<PChineseCharactorComSenseA>
{

	@BindView(R.id.head_des_imageView)
	ImageView headDesImageView;
	private String descripUrl;
	private String id;
	private String price;
	private String buyFlag;
	/**
	 * Passed on unchanged to the sub-screens; this class never reads its contents.
	 */
	private Serializable special;
	/**
	 * Held so onDestroy can end the bus subscription.
	 */
	private Disposable buyStateDisposable;
	@BindView(R.id.tv_play_list_buy)
	TextView tv_play_list_buy;
	@BindView(R.id.ll_play_list_buy)
	LinearLayout ll_play_list_buy;

	@Override
	public void initData(Bundle bundle)
	{
		// Any extra may be missing; the checks below then leave the image and the price text
		// untouched.
		if (getIntent() != null)
		{
			Intent intent = getIntent();
			descripUrl = intent.getStringExtra("descripUrl");
			id = intent.getStringExtra("id");
			price = intent.getStringExtra("price");
			buyFlag = intent.getStringExtra("buyFlag");
			special = intent.getSerializableExtra("special");
		}
		// The header image is loaded with rounded corners only when a URL was given.
		if (ObjectUtils.isNotEmpty(descripUrl))
		{
			ILFactory.getLoader().loadNetCorner(headDesImageView, descripUrl,
					null, 20);
		}
		if (ObjectUtils.isNotEmpty(price))
			tv_play_list_buy.setText("购买：￥" + RxDataTool.format2Decimals(price));

		// Queried once now and again on each bus event, so a purchase made elsewhere updates
		// buyFlag and the buy bar without reopening the screen.
		getP().getWordsSpecial();
		buyStateDisposable = BusProvider.getBus().toFlowable(BuyChangeStateModel.class)
				.subscribe(o -> {
					getP().getWordsSpecial();
				});
	}

	@Override
	protected void onDestroy()
	{
		// Disposed before super.onDestroy() so that a later event cannot call getP() on a
		// destroyed screen.
		if (buyStateDisposable != null && !buyStateDisposable.isDisposed())
			buyStateDisposable.dispose();
		super.onDestroy();
	}

	@Override
	public PChineseCharactorComSenseA newP()
	{
		return new PChineseCharactorComSenseA();
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.chinese_charactor_com_sense_activity;
	}

	@OnClick({R.id.pinyin_ly, R.id.iv_back, R.id.hanzichangshi_ly, R.id.jibenziyuan_ly, R.id.baopohanzi_ly, R.id.tv_play_list_buy, R.id.ziyuan_ly})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_play_list_buy:
				// Without an id no purchase request is sent, and a failure toast is shown instead.
				if (ObjectUtils.isNotEmpty(id))
					getP().getBuyListData(id);
				else
					IOSToast.showFail(context, "购买id错误");
				break;
			// These sub-screens receive the current buyFlag. Once getWordsSpecial(model) has run,
			// that value may differ from the one in the intent.
			case R.id.pinyin_ly://拼音
				Router.newIntent(context).to(ChineseCharacterSourceActivity.class)
						.putSerializable("special", special)
						.putString("buyFlag", buyFlag)
						.launch();
				break;
			case R.id.hanzichangshi_ly://字常识
				// Opens the menu screen with no extras.
				Router.newIntent(context).to(CommonSenseMenuActivity.class)
						.launch();
				break;
			case R.id.jibenziyuan_ly://基本字源
				Router.newIntent(context).to(BasicFontSourceActivity.class)
						.putSerializable("special", special)
						.putString("buyFlag", buyFlag)
						.launch();

				break;
			case R.id.baopohanzi_ly://爆破汉字
				Router.newIntent(context).to(BlastingChineseCharactersActivity.class)
						.putSerializable("special", special)
						.putString("buyFlag", buyFlag)
						.launch();
				break;
			case R.id.ziyuan_ly://字源字典
				Router.newIntent(context)
						.to(EtymologicalDictionaryActivity.class)
						.putSerializable("special", special)
						.putString("buyFlag", buyFlag)
						.launch();
				break;
		}
	}

	/**
	 * Code "996" shows the loading dialog only while the stored "type" flag is true (default
	 * true), then sets it false, so later "996" responses show nothing. Code "0" opens
	 * EnsurePayActivity with this screen's price, its image URL, the given specialId and fixed
	 * name and type strings. Any other code shows the response's content as a failure toast.
	 */
	public void getBuyBean(MusicPlayTitleBean bean, String specialId)
	{
		Log.e("special: ", bean.toString());
		String code = bean.getCode();
		String content = bean.getContent();
		bean.getObj();
		if (StringUtils.equals(code, "996"))
		{
			if (SharedPref.getInstance().getBoolean("type", true))
			{
				RxDialogSureUtil.showLoading(context);
				SharedPref.getInstance().putBoolean("type", false);
			}
		}
		else if (StringUtils.equals(code, "0"))
		{
			if (ObjectUtils.isNotEmpty(bean))
				Router.newIntent(context)
						.putString("specialPrice", price)
						.putString("specialName", "汉字字源")
						.putString("specialNote", "汉字字源")
						.putString("specialUrl", descripUrl)
						.putString("specialId", specialId)
						.putString("currentType", "10B")
						.to(EnsurePayActivity.class)
						.launch();
		}
		else
		{
			IOSToast.showFail(context, content);
		}
	}


	public void getWordsSpecial(BaseResonseModel<WordsSpecialBean> model)
	{
		// A code other than "0" leaves buyFlag and the buy bar as they were.
		if (!StringUtils.equals("0", model.getCode()))
		{
			IOSToast.showFail(context, model.getContent());
			return;
		}
		WordsSpecialBean obj = model.getObj();
		buyFlag = obj.getBuyFlag();
		// buyFlag "1" hides the bar; any other value, null included, shows it.
		ll_play_list_buy.setVisibility(StringUtils.equals("1",
				buyFlag) ? View.GONE : View.VISIBLE);

	}
}
