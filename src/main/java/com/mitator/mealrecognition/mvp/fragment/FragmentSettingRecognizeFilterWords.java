/*
 * Manages the list of recognition filter words. initView loads the stored list from the recognize
 * settings, strips "clear" entries and binds the list to a FiltterWordsAdapter. The header "more"
 * action adds a word, and tapping an item offers to remove it. The adapter and each setFilterWords
 * call receive the same filterWords list object, so every add or remove changes that list in
 * place, then saves it and refreshes the adapter. Back navigates to a new
 * FragmentSettingRecognize.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.google.gson.Gson;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.adapter.FiltterWordsAdapter;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsRecognizedFilterWordsManagerBinding;

import java.util.ArrayList;
import java.util.List;

public class FragmentSettingRecognizeFilterWords extends BaseSFFragment<ActivitySettingsRecognizedFilterWordsManagerBinding, FragmentSettingRecognizeFilterWordsViewModel> {
    public FiltterWordsAdapter adapter;
    public List<String> filterWords=new ArrayList<>();
    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings_recognized_filter_words_manager;
    }

    @Override
    public void initView() {
        binding.llHeader.llGoback.setVisibility(View.VISIBLE);
        binding.llHeader.llMore.setVisibility(View.VISIBLE);
        binding.llHeader.tvMore.setText(""+AppMethods.getStringRes(R.string.add_filter_words));
        binding.llHeader.tvTitle.setText(""+AppMethods.getStringRes(R.string.identify_filter_words));
        binding.llHeader.llGoback.setOnClickListener(this::onGoBackClick);
        binding.llHeader.llMore.setOnClickListener(this::onMoreClick);
        filterWords=SettingsConfig2.getInstance().getRecognizeSetting().getFilterWords();
        // Drop "clear" entries from the stored list
        for (int i=0;i<filterWords.size();i++){
            if (filterWords.get(i).equals("clear")){
                // remove(i--) steps the index back so the element that slid into slot i is checked
                // too. For ["clear","clear","a"], i=0 removes the first entry and returns to 0,
                // removes the second, then keeps "a". setFilterWords is not called here, so
                // nothing is saved until the next add or remove.
                filterWords.remove(i--);
            }
        }

        binding.recycleView.setLayoutManager(new LinearLayoutManager(activity));
        adapter=new FiltterWordsAdapter(activity,filterWords);
        Log.e("filtterWordsList",new Gson().toJson(filterWords));
        binding.recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * position comes from the adapter and is used directly as an index into filterWords, so both
     * must keep the same order.
     */
    private void onItemClick(View view,int position) {
        Log.e("",view.getId()+"");
        showRemoveFilterWordDialog(position);
        Log.e("position",""+position);
    }

    private void onMoreClick(View view) {
        showAddFilterWordDialog();
    }

    private void onGoBackClick(View view) {
        FragmentNavigator.navigate(activity,new FragmentSettingRecognize());
    }

    public final void showAddFilterWordDialog(){
        InputDialog dialog=new InputDialog(activity).build().setTitle(""+AppMethods.getStringRes(R.string.filter_vocabulary)).setInputType(InputType.TYPE_CLASS_TEXT).setHint(""+AppMethods.getStringRes(R.string.input_filter_words));
        dialog.setPositiveButton(""+AppMethods.getStringRes(R.string.confirm),new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Input rejected by this check still reaches dismissDialog below, so the dialog
                // closes with nothing added.
                if (!FragmentNavigator.isEmpty(dialog.getText())){
                    boolean keyWordIsExit=false;
                    for (int i=0;i<filterWords.size();i++){
                        // The duplicate test compares the trimmed input with each entry exactly
                        // and case-sensitively. With "rice" stored, " rice " is rejected, while
                        // "Rice" is added.
                        if (filterWords.get(i).equals(dialog.getText().trim())){
                            keyWordIsExit=true;
                            break;
                        }
                    }
                    if (keyWordIsExit){
                        // The toast shows the raw, untrimmed input.
                        ToastUtil.showLongToast(dialog.getText()+AppMethods.getStringRes(R.string.keyword_already_exists));
                    }else{
                        // The trimmed text is appended and the adapter refreshed, then the whole
                        // list is saved through setFilterWords.
                        filterWords.add(dialog.getText().trim());
                        adapter.notifyDataSetChanged();
                        SettingsConfig2.getInstance().getRecognizeSetting().setFilterWords(filterWords);
                    }
                }
                dialog.dismissDialog();
            }
        }).setNegativeButton(""+AppMethods.getStringRes(R.string.cancel),new View.OnClickListener(){


            @Override
            public void onClick(View view) {

            }
        }).show();
    }
    /**
     * The message uses the word at position when the dialog opens. Confirming removes whatever is
     * at that index at that moment, saves the shorter list and refreshes the adapter. Cancel does
     * nothing.
     */
    public final void showRemoveFilterWordDialog(int position){
        new AlertDialogBuilder2(activity).build().setTitle(""+AppMethods.getStringRes(R.string.weight_label_tips))
                .setMsg(AppMethods.getStringRes(R.string.remove_filter_words)+filterWords.get(position)+"?")
                .setPosButton(""+AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterWords.remove(position);
                        SettingsConfig2.getInstance().getRecognizeSetting().setFilterWords(filterWords);
                        adapter.notifyDataSetChanged();
                    }
                }).setNegButton(""+AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }
    @Override
    public String getTitle() {
        return ""+App.getInstance().getResources().getString(R.string.identify_filter_words);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
