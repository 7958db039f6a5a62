package com.landetro.wowu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landetro.wowu.R;
import com.landetro.wowu.ui.holder.ViewHolder;

/**
 * Rows come from the R.array.setting_list string array, loaded once in the constructor.
 */
public class SettingListAdapter extends BaseAdapter {

    // 전달된 컨텍스트 값 저장 변수
    private Context context = null;

    // 배열 형식 데이터가 저장될 변수
    private String[] dataList = null;

    // XML 리소스 객체 준비... XML 리소스를 동적으로 XML > 객체 형식으로 변환 처리 진행
    private LayoutInflater inflater = null;

    public SettingListAdapter(Context context) {

        // 전달 값 저장
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 출력 데이터 생성 함수 호출
        setDataList();
    }

    // 배열 형식에 데이터 값을 설정하는 함수
    public void setDataList() {

        // 리소스에 설정된 데이터 배열 형식으로 얻어오기
        dataList = context.getResources().getStringArray(R.array.setting_list);
    }

    @Override
    public int getCount() {

        int count = 0;

        // A null array is treated as an empty list.
        if (dataList != null) count = dataList.length;

        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // 파라미터 pos 값에 해당하는 위치의 출력 데이터를 반환하는 함수
    public String getListData(int pos) {

        // pos must be within the array; an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        return dataList[pos].toString();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        // inflate 되지 않은 상태라면 item layout을 inflation 한다.
        if (convertView == null) {

            // Layout Inflation을 위한 작업 설정
            convertView = inflater.inflate(R.layout.activity_setting_list_item, null);
        }

        // 화면 매칭
        TextView ItemTitle = ViewHolder.get(convertView, R.id.setting_list_item_title);

        ImageView newIcon = ViewHolder.get(convertView, R.id.setting_list_item_new_icon_imageview);

        // 출력 데이터 설정

        ItemTitle.setText(dataList[pos]);

        return convertView;
    }
}
