/*
 * Loads hot cities and all cities in parallel, flattens them into one list of heading and name
 * rows, and returns the tapped city's name as the activity result. The two requests are zipped, so
 * rows appear only after both succeed. The row strings go to an ArrayAdapter, while rowCities
 * keeps, at the same index, the City behind each row, or null for a heading. addRows must fill
 * both lists together, because onItemClick maps a list position straight into rowCities.
 */
package com.torritro.phonemall.citypicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torritro.phonemall.R;
import com.torritro.phonemall.base.BaseActivity;
import com.torritro.phonemall.bean.net.ListData;
import com.torritro.phonemall.bean.net.ResponseData;
import com.torritro.phonemall.citypicker.model.City;
import com.torritro.phonemall.citypicker.utils.PinyinUtils;
import com.torritro.phonemall.net.RestApi;
import com.torritro.phonemall.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择城市：热门城市在前，其余按首字母分组；选中后返回 picked_city（城市名）
 */
public class CityPickerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView city_lv;
    //列表每一行对应的城市，分组标题行为 null
    private List<City> rowCities = new ArrayList<>();

    @Override
    protected int mainLayout() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected void initVoid(Bundle savedInstanceState) {
        super.initVoid(savedInstanceState);
        new TitleView(this, R.string.select_city);
        city_lv = findViewById(R.id.city_lv);
        city_lv.setOnItemClickListener(this);
        showProgress();
        // zip waits for both responses and combines them on the io thread; an error from either
        // request goes to the consumer from setThrowableConsumer, and then no rows are shown.
        compositeDisposable.add(Observable.zip(RestApi.getInstance().torriTroService().getHotCity(),
                RestApi.getInstance().torriTroService().getAllLetterCity(),
                new BiFunction<ResponseData<ListData<City>>, ResponseData<ListData<City>>, List<String>>() {
                    @Override
                    public List<String> apply(ResponseData<ListData<City>> hot, ResponseData<ListData<City>> all) throws Exception {
                        List<String> rows = new ArrayList<>();
                        // Hot cities come first and all get the same fixed key, so they fall under
                        // one heading; all other cities are grouped by their own pinyin.
                        addRows(rows, hot.data.lists, "1");
                        addRows(rows, all.data.lists, null);
                        return rows;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> rows) throws Exception {
                        hideProgress();
                        city_lv.setAdapter(new ArrayAdapter<>(CityPickerActivity.this, android.R.layout.simple_list_item_1, rows));
                    }
                }, setThrowableConsumer("getAllLetterCity")));
    }

    //每组前加一行分组标题；pinyin 为 null 时按城市拼音分组，"1" 为热门
    private void addRows(List<String> rows, List<City> cities, String pinyin) {
        // letter starts as null on each call, so the first city of every list opens a heading; a
        // new heading appears only when the letter changes, so each letter shows once only if the
        // server sends the cities sorted by letter.
        String letter = null;
        for (City city : cities) {
            String first = PinyinUtils.getFirstLetter(pinyin == null ? city.getPinyin() : pinyin);
            if (!first.equals(letter)) {
                letter = first;
                rows.add(letter);
                rowCities.add(null);
            }
            rows.add(city.getCity_name());
            rowCities.add(city);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows and rowCities share indexes, so a tap on a heading finds null and is ignored.
        City city = rowCities.get(position);
        if (city != null) {
            setResult(RESULT_OK, new Intent().putExtra("picked_city", city.getCity_name()));
            finish();
        }
    }
}
