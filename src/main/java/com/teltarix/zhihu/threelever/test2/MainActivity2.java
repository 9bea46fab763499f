/*
 * Builds an in-memory three-level sample tree of CountyEntity, Province and City objects and shows
 * it in an ExpandableListView through OutAdapter. initData fills countyEntities before the adapter
 * is constructed, so the adapter receives the complete list.
 */
package com.teltarix.zhihu.threelever.test2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ExpandableListView;

import com.teltarix.zhihu.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity2 extends AppCompatActivity {

    private ExpandableListView expandableListView;

    List<CountyEntity> countyEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        expandableListView = (ExpandableListView) findViewById(R.id.expandable_listView);

        // Must run before OutAdapter is created, because the adapter is handed this same list.
        initData();
        OutAdapter outAdapter = new OutAdapter(countyEntities, this);
        expandableListView.setAdapter(outAdapter);
    }

    /**
     * Produces 4 countries with 6 provinces each and 5 cities per province, giving 24 provinces
     * and 120 cities in total. Names are numbered from 0, so the last entries are "国家3", "省5" and
     * "城市4".
     */
    private void initData() {
        for (int i = 0; i < 4; i++) {
            CountyEntity countyEntity = new CountyEntity();
            countyEntity.setName("国家" + i);
            List<CountyEntity.Province> provinces = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                CountyEntity.Province province = new CountyEntity.Province();
                province.setName("省" + j);
                List<CountyEntity.City> cities = new ArrayList<>();
                for (int k = 0; k < 5; k++) {
                    CountyEntity.City city = new CountyEntity.City();
                    city.setName("城市" + k);
                    cities.add(city);
                }
                province.setCities(cities);
                provinces.add(province);
            }
            countyEntity.setProvinces(provinces);
            countyEntities.add(countyEntity);
        }
    }


}
