/*
 * Lists the printer labels in a RecyclerView and opens LabelEditorActivity either to edit a tapped
 * label or to add a new one. All setup happens in initPresentations: it gives the LabelManager
 * singleton a fresh SFLabelFileParam, reloads the labels, sorts them with
 * FragmentNavigator.sortLabelsByStatus and binds the sorted list to the adapter. Every path into
 * the editor finishes this activity. The back key does nothing, so the screen closes only through
 * the back icon, an editor launch or a matching result.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fensaza.helper.FragmentNavigator;
import com.fensaza.label.LabelManager;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.SFLabelFileParam;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFActivity;
import com.mitator.mealrecognition.mvp.adapter.AddPrinterLableAdapter;
import com.mitator.mealrecognition.mvp.presentation.BasePresentation;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsLabelAddNewModelBinding;

public class LabelAddNewModelActivity extends BaseSFActivity<ActivitySettingsLabelAddNewModelBinding, LabelAddNewModelViewModel> {
    public AddPrinterLableAdapter labelAdapter;
    public SFLabelList labelList;

    public LabelManager labelEngine;

    @Override
    public int initContentView() {
        return R.layout.activity_settings_label_add_new_model;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public BasePresentation createPresentation() {
        return null;
    }

    @Override
    public void initPresentations() {
        super.initPresentations();
        labelEngine = LabelManager.getInstance(App.getInstance());
        // The file parameter is set before reloadNewModelLabels so that the reload runs against
        // it.
        labelEngine.setFileParam(new SFLabelFileParam());
        labelEngine.reloadNewModelLabels();

        // The adapter shows this sorted list, so a clicked position indexes the same order that
        // openLabelEditor reads from labelList.
        labelList = FragmentNavigator.sortLabelsByStatus(labelEngine.getLabelList());
        labelAdapter = new AddPrinterLableAdapter(baseActivity, labelList);
        labelAdapter.setOnItemClickListener((view, position) -> {
            openLabelEditor(view, position);
        });
        binding.rv.setLayoutManager(new LinearLayoutManager(baseActivity));
        binding.rv.setAdapter(labelAdapter);

        if (labelAdapter != null) {
            labelAdapter.setLabelList(labelList);
        }
        binding.asleIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LabelAddNewModelActivity.this.finish();
            }
        });
        binding.asleTvAddLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseActivity, LabelEditorActivity.class);

                // The list is sorted again from the engine rather than reusing labelList. An empty
                // guid with type "0" marks a new label, while editing sends type "2".
                intent.putExtra("label_list", FragmentNavigator.sortLabelsByStatus(labelEngine.getLabelList()));
                intent.putExtra("label_guid", "");
                intent.putExtra("label_type", "0");
                startActivity(intent);
                LabelAddNewModelActivity.this.finish();
            }
        });
    }

    /**
     * itemPosition must be a valid index into labelList.labels. The whole list goes to the editor
     * along with the chosen label's guid.
     */
    private void openLabelEditor(View view, int itemPosition) {
        Intent intent = new Intent(baseActivity, LabelEditorActivity.class);
        intent.putExtra("label_list", labelList);
        intent.putExtra("label_guid", labelList.labels.get(itemPosition).guid);
        intent.putExtra("label_type", "2");
        startActivity(intent);
        LabelAddNewModelActivity.this.finish();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3000:
                // Only result code 3000 is acted on. Here data must be non-null, or getStringExtra
                // throws.
                if (resultCode == 3000) {
                    // Boolean.parseBoolean yields true only for "true" in any letter case. A
                    // missing extra gives null, which parses as false and keeps the screen open.
                    final boolean finished = Boolean.parseBoolean(data.getStringExtra("finished"));
                    if (finished) {
                        finish();
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // The back key is ignored on this screen.
    }

    @Override
    public void initListener() {
    }

    @Override
    public LabelAddNewModelViewModel initViewModel() {
        return null;
    }
}
