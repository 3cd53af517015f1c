/*
 * Edits one label of a label list in place. initData loads the list and picks or builds the
 * current label in the view model, and every control then changes that same object. After each
 * change the label is reposted through the view model's label LiveData, and the observer redraws
 * the editor view and shows the label option panel only while no item is selected. Selecting an
 * item in the editor view sets currentItem, which decides the visible property panel and which
 * per-type event gets the item. The nested option listeners reach the view model through static
 * helpers and use the same write-then-repost order.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.fensaza.common.ToastUtil;
import com.fensaza.dialog.DoubleInputDialog;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.label_engine.library.config.SFLabelConstants;
import com.mitator.mealrecognition.base.BaseSFActivity;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.AppTest;
import com.mitator.mealrecognition.mvp.presentation.BasePresentation;
import com.mitator.mealrecognition.mvp.view.SFLabelEditorView;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsLabelEditorBinding;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 标签编辑：左侧勾选要打印的字段，中间拖动和缩放标签项，右侧修改选中项（或标签本身）的属性；
 * 可保存、复制、删除标签，也可试打印。打开方式由 label_type 决定："0" 新建标签，
 * "1" 打印中心的标签，"2" 新模板里的标签（按 label_guid 查找）
 */
public class LabelEditorActivity extends BaseSFActivity<ActivitySettingsLabelEditorBinding, LabelEditorViewModel> {

    /**
     * 新标签的默认尺寸：40mm x 30mm，每毫米 8 点
     */
    public static final int DEFAULT_WIDTH = 40 * 8;
    /**
     * Item defaults are derived from these two sizes: createItem makes items 160 x 60 (320 / 2 by
     * 240 / 4), and textItem makes them 160 wide.
     */
    public static final int DEFAULT_HEIGHT = 30 * 8;

    /**
     * Read from the label_type extra in initData. There it only decides whether a guid lookup is
     * tried, and nothing else here reads it.
     */
    public String labelType;
    /**
     * 编辑器中选中的标签项，没有选中时为 null
     */
    public SFLabelList.LabelItem currentItem;
    /**
     * Obtained in initData and used only by the test-print button, which prints the current label
     * as it is in memory, saved or not.
     */
    public SFScalePrinterManager printerManager;
    /**
     * Each listener is created once in initView, and that one instance serves every button of its
     * panel, so the listeners must exist before bindTextPanel and bindLabelPanel run.
     */
    public EditorClickListener editorClickListener;
    public LabelEditorOptionsClickListener optionsClickListener;
    /**
     * 左侧勾选框和它们对应的标签内容：文本字段是占位符，其余是标签项的类型
     */
    public final List<CheckBox> fieldBoxes = new ArrayList<>();
    /**
     * Kept parallel to fieldBoxes: the box at index i and the field at index i belong together.
     * addFieldBox appends to both lists in one step, and refreshFieldBoxes relies on that pairing.
     */
    public final List<Object> boxFields = new ArrayList<>();

    /**
     * Static bridge for the nested listener classes, which keep a reference to the activity and
     * reach its view model only through this helper.
     */
    public static LabelEditorViewModel getViewModel(LabelEditorActivity activity) {
        return activity.viewModel;
    }

    /**
     * 选中的文本项；选中的不是文本项或没有选中时为 null
     */
    public static SFLabelList.LabelItemText getLabelItem(LabelEditorActivity activity) {
        // instanceof is false for null, so no item selected and a non-text item both end up
        // returning null.
        if (activity.currentItem instanceof SFLabelList.LabelItemText) {
            return (SFLabelList.LabelItemText) activity.currentItem;
        }
        return null;
    }

    /**
     * Both context helpers return the activity itself, so dialogs and resource lookups use the
     * same context.
     */
    public static Context getDialogContext(LabelEditorActivity activity) {
        return activity;
    }

    public static Context getActivityContext(LabelEditorActivity activity) {
        return activity;
    }

    /**
     * 标签属性面板：修改标签号、名称、尺寸、方向前先收起，标签更新后再显示
     */
    public static void setOptionPanelVisible(LabelEditorActivity activity, boolean visible) {
        // GONE rather than INVISIBLE, so the hidden panel also gives up its space in the layout.
        activity.binding.asleFlPropertiesLabel.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_settings_label_editor;
    }

    @Override
    public int initVariableId() {
        return 5;
    }

    @Override
    public BasePresentation createPresentation() {
        return null;
    }

    @Override
    public void initData() {
        // The extras are read in order: type, list and guid. The list is stored in the view model
        // before any label is chosen, even when it is null.
        printerManager = SFScalePrinterManager.getInstance(this);
        labelType = getIntent().getStringExtra("label_type");
        SFLabelList labelList = (SFLabelList) getIntent().getSerializableExtra("label_list");
        String guid = getIntent().getStringExtra("label_guid");
        viewModel.setLabelList(labelList);
        SFLabelList.Label label = null;
        // A lookup is tried only when the type is not "0", a guid is given and a list exists. With
        // type "0" a new label is built even if a guid is passed.
        if (!"0".equals(labelType) && !TextUtils.isEmpty(guid) && labelList != null) {
            label = labelList.getLabelByGuid(guid);
        }
        // The fallback also covers a guid that the list does not contain. For example, type "1"
        // with an unknown guid opens a fresh label named with the custom string.
        if (label == null) {
            label = newLabel(AppMethods.getStringRes(R.string.custom));
        }
        viewModel.setCurrentLabel(label);
    }

    /**
     * 新标签不参与打印（标签号 -100），保存后加入标签列表
     */
    public final SFLabelList.Label newLabel(String name) {
        // The random guid gives the label an identity of its own, so later getLabelByGuid calls in
        // deleteLabel can tell it apart from existing labels.
        SFLabelList.Label label = new SFLabelList.Label();
        label.guid = UUID.randomUUID().toString();
        label.name = name;
        label.labelNo = String.valueOf(SFLabelConstants.SETTING_PARAM_DEFAULT_LABELNO_DISABLED);
        label.width = DEFAULT_WIDTH;
        label.height = DEFAULT_HEIGHT;
        label.rotation = 0;
        label.x = label.y = 0;
        // content starts as a fresh empty list, because addItem and copyLabel add to it straight
        // away.
        label.content = new ArrayList<>();
        return label;
    }

    @Override
    public void initView() {
        // The listeners are built before bindTextPanel and bindLabelPanel run, otherwise those
        // methods would register null click listeners.
        editorClickListener = new EditorClickListener(this);
        optionsClickListener = new LabelEditorOptionsClickListener(this);

        binding.asleSevEditor.setOnLabelOperationListener(new SFLabelEditorView.OnLabelOperationListener() {
            @Override
            public void onLabelItemChanged(SFLabelList.Label label, SFLabelList.LabelItem item) {
                // A drag or resize in the editor only refreshes the item's property panel through
                // postItem. The label itself is not reposted here.
                postItem(item);
            }

            @Override
            public void onLabelItemSelected(SFLabelList.LabelItem item) {
                // currentItem is stored before the panels change, because the label observer, the
                // delete button and the bold switch read the field, not this argument.
                currentItem = item;
                showItemProperties(item);
            }

            @Override
            public void onLabelItemUnSelected() {
                currentItem = null;
                showItemProperties(null);
            }
        });
        // Draws the current label at once. The post at the end of initView sets the same label
        // again through the observer.
        binding.asleSevEditor.setLabel(viewModel.getCurrentLabel());

        bindTextPanel();
        bindLabelPanel();
        // bindFieldBoxes reads the current label's content to give each box its first checked
        // state, so it depends on the label set in initData.
        bindFieldBoxes();

        binding.asleIvBack.setOnClickListener(v -> finish());
        binding.asleTvSaveLabel.setOnClickListener(v -> saveLabel());
        binding.asleTvDeleteLabel.setOnClickListener(v -> deleteLabel());
        binding.asleTvCopyLabel.setOnClickListener(v -> copyLabel());
        binding.asleTvPrintLabel.setOnClickListener(v -> AppTest.testPrintLabel(printerManager, viewModel.getCurrentLabel()));
        // addItem does not call refreshFieldBoxes, so adding text this way never changes any field
        // box.
        binding.asleTvAddText.setOnClickListener(v -> addItem(textItem(AppMethods.getStringRes(R.string.custom))));
        binding.asleTvDeleteText.setOnClickListener(v -> deleteCurrentItem());

        // With null, showItemProperties hides every item panel and shows the label panel, and
        // postItem(null) posts nothing.
        showItemProperties(null);
        viewModel.getLabelLiveData().postValue(viewModel.getCurrentLabel());
    }

    @Override
    public void initViewObservable() {
        viewModel.getLabelLiveData().observe(this, label -> {
            binding.asleSevEditor.setLabel(label);
            binding.asleSevEditor.invalidateView();
            // This is how the option panel comes back after a successful option edit: onClick
            // hides it, and the repost shows it again if nothing is selected.
            setOptionPanelVisible(this, currentItem == null);
        });
        // The posted boolean is not read. The handler redraws the editor and reposts currentItem
        // to its panel without reposting the label.
        viewModel.getRefreshEvent().observe(this, reselect -> {
            binding.asleSevEditor.invalidateView();
            postItem(currentItem);
        });
    }

    /**
     * 文本属性面板的按钮都交给 EditorClickListener 处理
     */
    public final void bindTextPanel() {
        // All fourteen text-panel views share the one EditorClickListener instance.
        View[] views = {binding.asleFlPropertiesText.ileptTvTextSizeAdd, binding.asleFlPropertiesText.ileptTvTextSizeReduce,
                binding.asleFlPropertiesText.ileptTvHeightAdd, binding.asleFlPropertiesText.ileptTvHeightReduce,
                binding.asleFlPropertiesText.ileptTvWidthAdd, binding.asleFlPropertiesText.ileptTvWidthReduce,
                binding.asleFlPropertiesText.ileptTvRotate, binding.asleFlPropertiesText.ileptTvRotateButton,
                binding.asleFlPropertiesText.ileptTvHorizontal, binding.asleFlPropertiesText.ileptTvHorizontalButton,
                binding.asleFlPropertiesText.ileptTvDateFormat, binding.asleFlPropertiesText.ileptTvDateFormatButton,
                binding.asleFlPropertiesText.ileptTvText, binding.asleFlPropertiesText.ileptTvTextButton};
        for (View view : views) {
            view.setOnClickListener(editorClickListener);
        }
        binding.asleFlPropertiesText.ileptSwBold.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SFLabelList.LabelItemText item = getLabelItem(this);
            // postItem calls setChecked with the selected item's fontBold value. When that fires
            // this listener, isChecked already equals fontBold, so the comparison keeps a
            // programmatic sync from writing to the item and posting a refresh.
            if (item != null && item.fontBold != isChecked) {
                item.fontBold = isChecked;
                // Uses the refresh event rather than a label repost, so the label option panel's
                // visibility is not touched.
                viewModel.getRefreshEvent().postValue(false);
            }
        });
    }

    /**
     * 标签号、名称、尺寸、方向交给 LabelEditorOptionsClickListener；移动按钮平移整个标签
     */
    public final void bindLabelPanel() {
        // The eight label-option views share one LabelEditorOptionsClickListener, which tells them
        // apart by view id.
        View[] views = {binding.ileptTvLabelNo, binding.ileptTvLabelNoButton, binding.ileptTvLabelName,
                binding.ileptTvLabelNameButton, binding.ileptTvLabelSize, binding.ileptTvLabelSizeButton,
                binding.ileptTvLabelRotate, binding.ileptTvLabelRotateButton};
        for (View view : views) {
            view.setOnClickListener(optionsClickListener);
        }
        // Each tap shifts the whole label by one unit. The position is not clamped, so starting
        // from x = 0, one left tap gives x = -1.
        binding.asleFlPropertiesLabel.ileplTvLeftMove.setOnClickListener(v -> moveLabel(-1, 0));
        binding.asleFlPropertiesLabel.ileplTvRightMove.setOnClickListener(v -> moveLabel(1, 0));
        binding.asleFlPropertiesLabel.ileplTvTopMove.setOnClickListener(v -> moveLabel(0, -1));
        binding.asleFlPropertiesLabel.ileplTvBottomMove.setOnClickListener(v -> moveLabel(0, 1));
    }

    /**
     * Changes only the label's own x and y, never its items' coordinates, then reposts the label
     * so the editor redraws.
     */
    public final void moveLabel(int dx, int dy) {
        SFLabelList.Label label = viewModel.getCurrentLabel();
        label.x += dx;
        label.y += dy;
        viewModel.getLabelLiveData().postValue(label);
    }

    /**
     * 左侧字段：勾选时加入对应的标签项，取消时删除标签中所有这种标签项
     */
    public final void bindFieldBoxes() {
        // A text field is matched by exact equality with an item's text. After its text is edited,
        // an item no longer counts as this field.
        addFieldBox(binding.asleCtvProductName, "@商品名称");
        addFieldBox(binding.asleCtvProductPlu, "@PLU");
        addFieldBox(binding.asleCtvProductCode, "@货号");
        addFieldBox(binding.asleCtvUnitPrice, "@单价");
        addFieldBox(binding.asleCtvPriceUnit, "@单价单位");
        addFieldBox(binding.asleCtvTotalPrice, "@总价");
        addFieldBox(binding.asleCtvAmountUnit, "@总价单位");
        addFieldBox(binding.asleCtvQuantity, "@重量/数量");
        addFieldBox(binding.asleCtvQuantityUnit, "@重量/数量单位");
        addFieldBox(binding.asleCtvOriginalUnitPrice, "@原单价");
        addFieldBox(binding.asleCtvVipPrice, "@会员价");
        addFieldBox(binding.asleCtvVipPriceTotal, "@会员总价");
        addFieldBox(binding.asleCtvPackageDate, "@包装日期");
        addFieldBox(binding.asleCtvShelfLife, "@保质期");
        addFieldBox(binding.asleCtvStoreName, "@店名");
        addFieldBox(binding.asleCtvScaleNo, "@秤号");
        addFieldBox(binding.asleCtvProductTareWeight, "@皮重");
        addFieldBox(binding.asleCtvLabelNo, "@标签号");
        addFieldBox(binding.asleCtvAppendInfo1, "@附加信息1");
        addFieldBox(binding.asleCtvAppendInfo2, "@附加信息2");
        addFieldBox(binding.asleCtvAppendInfo3, "@附加信息3");
        addFieldBox(binding.asleCtvAppendInfo4, "@附加信息4");
        addFieldBox(binding.asleCtvTraceCode, "@追溯码");
        addFieldBox(binding.asleCtvMultiProductTotal, "@多品一签合计");
        // Class fields match any instance of that class, so with two barcodes on the label,
        // unchecking the barcode box removes both.
        addFieldBox(binding.asleCtvBarcode, SFLabelList.LabelItemBarcode.class);
        addFieldBox(binding.asleCtvQrcode, SFLabelList.LabelItemQrcode.class);
        addFieldBox(binding.asleCtvLableImage, SFLabelList.LabelItemImage.class);
        addFieldBox(binding.asleCtvMultiProductText, SFLabelList.LabelItemMultiProductText.class);
        addFieldBox(binding.asleCtvMultiProductQrcode, SFLabelList.LabelItemMultiProductQrCode.class);
    }

    public final void addFieldBox(CheckBox box, Object field) {
        fieldBoxes.add(box);
        boxFields.add(field);
        // The initial state is taken from the label as loaded, before any listener is attached.
        box.setChecked(hasField(field));
        // A click listener rather than a checked-change one: CheckBox has already toggled when
        // onClick runs, and setChecked calls from refreshFieldBoxes do not add or remove items.
        box.setOnClickListener(v -> {
            if (box.isChecked()) {
                addItem(createItem(field));
            } else {
                removeField(field);
            }
        });
    }

    /**
     * field is either a Class or a placeholder string, the two kinds passed by bindFieldBoxes.
     */
    public final boolean isField(SFLabelList.LabelItem item, Object field) {
        if (field instanceof Class) {
            // isInstance also matches subclasses of the given class.
            return ((Class<?>) field).isInstance(item);
        }
        // field.equals puts the placeholder on the left, so a text item whose text is null gives
        // false instead of throwing. For example, "@PLU" matches text "@PLU" but not "@PLU ".
        return item instanceof SFLabelList.LabelItemText && field.equals(((SFLabelList.LabelItemText) item).text);
    }

    public final boolean hasField(Object field) {
        // The current label's content must not be null; null entries in it are skipped.
        for (SFLabelList.LabelItem item : viewModel.getCurrentLabel().content) {
            if (item != null && isField(item, field)) {
                return true;
            }
        }
        return false;
    }

    public final SFLabelList.LabelItem createItem(Object field) {
        // Placeholder strings become text items. Anything else is treated as a Class and needs a
        // public no-argument constructor.
        if (field instanceof String) {
            return textItem((String) field);
        }
        try {
            // Class.newInstance is reflective, and any failure there is rethrown unchecked as
            // IllegalStateException, so a bad field class surfaces as a crash on the click.
            SFLabelList.LabelItem item = (SFLabelList.LabelItem) ((Class<?>) field).newInstance();
            item.x = 0;
            item.y = 0;
            // The default item is 160 x 60 at the top-left corner, whatever the label's actual
            // size.
            item.width = DEFAULT_WIDTH / 2;
            item.height = DEFAULT_HEIGHT / 4;
            item.rotation = 0;
            return item;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Both the add-text button and placeholder fields use this builder, so every new text item
     * starts at 0,0 with width 160, height 24, font size 21, regular weight and left alignment.
     */
    public final SFLabelList.LabelItemText textItem(String text) {
        SFLabelList.LabelItemText item = new SFLabelList.LabelItemText();
        item.text = text;
        item.x = 0;
        item.y = 0;
        item.width = DEFAULT_WIDTH / 2;
        item.height = 24;
        item.rotation = 0;
        item.fontSize = 21;
        item.fontBold = false;
        item.alignment = SFLabelConstants.AlignmentFlag.AlignLeft;
        item.dateFormat = "yyyy.MM.dd";
        return item;
    }

    public final void addItem(SFLabelList.LabelItem item) {
        // The item is added to the current label before the editor gets it as its operation item,
        // and the repost then redraws the whole label.
        viewModel.getCurrentLabel().addLabelItem(item);
        binding.asleSevEditor.setCurrentOperationItem(item);
        viewModel.getLabelLiveData().postValue(viewModel.getCurrentLabel());
    }

    public final void removeField(Object field) {
        // An explicit iterator is needed: removing from content inside a for-each would throw
        // ConcurrentModificationException.
        Iterator<SFLabelList.LabelItem> iterator = viewModel.getCurrentLabel().content.iterator();
        while (iterator.hasNext()) {
            SFLabelList.LabelItem item = iterator.next();
            if (item != null && isField(item, field)) {
                iterator.remove();
                // The editor drops its operation item only when the removed item is the selected
                // one. Other matches are removed silently.
                if (item == currentItem) {
                    binding.asleSevEditor.setCurrentOperationItem(null);
                }
            }
        }
        // Reposts once, after all matches are gone, even when nothing matched.
        viewModel.getLabelLiveData().postValue(viewModel.getCurrentLabel());
    }

    public final void deleteCurrentItem() {
        if (currentItem == null) {
            ToastUtil.showShortToast(AppMethods.getStringRes(R.string.please_select_the_label_entry_to_modify));
            return;
        }
        // Removes the selected object by identity via List.remove, so other items with the same
        // field stay.
        viewModel.getCurrentLabel().content.remove(currentItem);
        binding.asleSevEditor.setCurrentOperationItem(null);
        // Runs after the removal, so a box unchecks only when no item of its field is left. For
        // example, with two "@PLU" items, deleting one keeps the PLU box checked.
        refreshFieldBoxes();
        viewModel.getLabelLiveData().postValue(viewModel.getCurrentLabel());
    }

    public final void refreshFieldBoxes() {
        for (int i = 0; i < fieldBoxes.size(); i++) {
            // Pairs each box with its field by index and recomputes the box from the label's
            // content.
            fieldBoxes.get(i).setChecked(hasField(boxFields.get(i)));
        }
    }

    /**
     * 选中项的属性面板；没有选中项时显示标签属性
     */
    public final void showItemProperties(SFLabelList.LabelItem item) {
        // Every item panel is hidden first and then at most one is shown, so switching from one
        // item type to another never leaves two panels visible.
        binding.asleFlPropertiesText.getRoot().setVisibility(View.GONE);
        binding.asleFlPropertiesImage.getRoot().setVisibility(View.GONE);
        binding.asleFlPropertiesBarcode.getRoot().setVisibility(View.GONE);
        binding.asleFlPropertiesQrcode.getRoot().setVisibility(View.GONE);
        binding.asleFlPropertiesMultiText.getRoot().setVisibility(View.GONE);
        binding.asleFlPropertiesMultiQrcode.getRoot().setVisibility(View.GONE);
        // For an item of a type missing from the chain below, no item panel is shown and the label
        // panel stays hidden as well.
        setOptionPanelVisible(this, item == null);
        if (item instanceof SFLabelList.LabelItemText) {
            binding.asleFlPropertiesText.getRoot().setVisibility(View.VISIBLE);
        } else if (item instanceof SFLabelList.LabelItemImage) {
            binding.asleFlPropertiesImage.getRoot().setVisibility(View.VISIBLE);
        } else if (item instanceof SFLabelList.LabelItemBarcode) {
            binding.asleFlPropertiesBarcode.getRoot().setVisibility(View.VISIBLE);
        } else if (item instanceof SFLabelList.LabelItemQrcode) {
            binding.asleFlPropertiesQrcode.getRoot().setVisibility(View.VISIBLE);
        } else if (item instanceof SFLabelList.LabelItemMultiProductText) {
            binding.asleFlPropertiesMultiText.getRoot().setVisibility(View.VISIBLE);
        } else if (item instanceof SFLabelList.LabelItemMultiProductQrCode) {
            binding.asleFlPropertiesMultiQrcode.getRoot().setVisibility(View.VISIBLE);
        }
        postItem(item);
    }

    /**
     * 选中项交给对应属性面板的事件，面板据此显示它的数值
     */
    public final void postItem(SFLabelList.LabelItem item) {
        // The instanceof chain stops at the first match, so the order of the checks decides the
        // event for an item that fits more than one type. For null, nothing is posted.
        if (item instanceof SFLabelList.LabelItemText) {
            viewModel.getTextEvent().postValue((SFLabelList.LabelItemText) item);
            // Keeps the bold switch in step with the selected text item. The switch's own listener
            // ignores this call because the values already match.
            binding.asleFlPropertiesText.ileptSwBold.setChecked(((SFLabelList.LabelItemText) item).fontBold);
        } else if (item instanceof SFLabelList.LabelItemImage) {
            viewModel.getImageEvent().postValue((SFLabelList.LabelItemImage) item);
        } else if (item instanceof SFLabelList.LabelItemBarcode) {
            viewModel.getBarcodeEvent().postValue((SFLabelList.LabelItemBarcode) item);
        } else if (item instanceof SFLabelList.LabelItemQrcode) {
            viewModel.getQrcodeEvent().postValue((SFLabelList.LabelItemQrcode) item);
        } else if (item instanceof SFLabelList.LabelItemMultiProductText) {
            viewModel.getMultiProductTextEvent().postValue((SFLabelList.LabelItemMultiProductText) item);
        } else if (item instanceof SFLabelList.LabelItemMultiProductQrCode) {
            viewModel.getMultiProductQrCodeEvent().postValue((SFLabelList.LabelItemMultiProductQrCode) item);
        }
    }

    public final void saveLabel() {
        try {
            // A false result from saveCurrentLabel shows no toast at all. Only an exception
            // produces the long error toast with its message.
            if (viewModel.saveCurrentLabel()) {
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.operation_successful));
            }
        } catch (Exception e) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Abnormal_operation) + ":" + e.getMessage());
        }
    }

    /**
     * 复制出的标签不参与打印（标签号 -100），名称后加“-1”，并立即保存
     */
    public final void copyLabel() {
        // The copy gets a new guid and the disabled number from newLabel, then the source's size,
        // rotation and offset, and items copied through deepCopy, so editing the copy never
        // touches the source's items.
        SFLabelList.Label source = viewModel.getCurrentLabel();
        SFLabelList.Label copy = newLabel(source.name + "-1");
        copy.width = source.width;
        copy.height = source.height;
        copy.rotation = source.rotation;
        copy.x = source.x;
        copy.y = source.y;
        // The whole source label is serialized, but only its content list is taken from the clone.
        copy.content.addAll(deepCopy(source).content);
        // The copy becomes the current label before saveLabel, so the save writes the copy, and
        // the cleared selection stops the editor from holding an item of the old label.
        viewModel.setCurrentLabel(copy);
        currentItem = null;
        binding.asleSevEditor.setCurrentOperationItem(null);
        saveLabel();
        // Reposted even when the save threw, so the copy stays on screen as the current label
        // after an error toast.
        viewModel.getLabelLiveData().postValue(copy);
    }

    /**
     * 标签项要复制一份，复制出的标签修改时不能改到原标签
     */
    public static SFLabelList.Label deepCopy(SFLabelList.Label label) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
            out.writeObject(label);
            // Closing the object stream flushes its buffer, so toByteArray below contains the
            // complete object.
            out.close();
            java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray()));
            return (SFLabelList.Label) in.readObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public final void deleteLabel() {
        // With no label list, nothing is removed or saved and the screen just closes.
        SFLabelList labelList = viewModel.getLabelList();
        if (labelList != null) {
            // The label is removed from the in-memory list before the save, so a failed save
            // leaves it removed in memory while the screen stays open.
            labelList.labels.remove(labelList.getLabelByGuid(viewModel.getCurrentLabel().guid));
            try {
                viewModel.saveLabelList();
            } catch (Exception e) {
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Abnormal_operation) + ":" + e.getMessage());
                // On a save failure the method returns here, so the activity is not finished.
                return;
            }
        }
        finish();
    }

    /**
     * Routes taps on the label option panel to one dialog or sheet per property. Every edit is written
     * into the view model's current label and then reposted through its label LiveData so observers
     * redraw.
     */
    public static class LabelEditorOptionsClickListener implements View.OnClickListener {
        /**
         * Left empty: cancelling the name dialog changes nothing on the label.
         */
        public static void onNameDialogCancel(View v) {
        }

        /**
         * Left empty: cancelling the number dialog keeps the label's previous number.
         */
        public static void onNumberDialogCancel(View v) {
        }

        /**
         * Static entry point used by the custom-number sheet item to open the number dialog on this
         * listener.
         */
        public static void openCustomNumberDialog(LabelEditorOptionsClickListener listener) {
            // Runs on the listener passed in, since the sheet item class only holds that listener.
            listener.showCustomNumberDialog();
        }

        /**
         * The activity is reached only through its static helpers (getViewModel, getDialogContext,
         * getActivityContext, setOptionPanelVisible).
         */
        public final LabelEditorActivity activity;

        public LabelEditorOptionsClickListener(LabelEditorActivity activity) {
            this.activity = activity;
        }

        /**
         * Used on the cancel and reject paths, which post nothing. Successful edits instead repost
         * the label, and the activity's observer applies the same visibility rule.
         */
        private void restoreOptionPanel() {
            LabelEditorActivity.setOptionPanelVisible(activity, activity.currentItem == null);
        }

        @Override
        public void onClick(View v) {
            // The panel is hidden before the switch, so even an unmatched view id closes it.
            LabelEditorActivity.setOptionPanelVisible(activity, false);
            switch (v.getId()) {
                // Each option has a text view and a button, and both open the same editor.
                case R.id.ilept_tv_label_no:
                case R.id.ilept_tv_label_no_button:
                    showLabelNoSheet();
                    break;
                case R.id.ilept_tv_label_name:
                case R.id.ilept_tv_label_name_button:
                    showLabelNameDialog();
                    break;
                case R.id.ilept_tv_label_size:
                case R.id.ilept_tv_label_size_button:
                    showLabelSizeDialog();
                    break;
                case R.id.ilept_tv_label_rotate:
                case R.id.ilept_tv_label_rotate_button:
                    showLabelRotationSheet();
                    break;
                default:
                    break;
            }
        }

        /**
         * Offers only 0 and 180. The selected item is built as the rotation plus the same unit suffix
         * the items use.
         */
        public final void showLabelRotationSheet() {
            // A rotation of neither 0 nor 180, such as 90, builds a selected text that matches
            // neither item.
            new ActionSheetDialog(activity).build()
                    .setCancelText(AppMethods.getStringRes(R.string.cancel))
                    .setTitle(AppMethods.getStringRes(R.string.please_select_the_label_rotation_angle))
                    .setCancelable(true)
                    .setSelectedItem(LabelEditorActivity.getViewModel(activity)
                            .getCurrentLabel()
                            .rotation + AppMethods.getStringRes(R.string.linear_measure))
                    .addItem("0" + AppMethods.getStringRes(R.string.linear_measure),
                            ActionSheetDialog.SheetItemColor.Black,
                            new LabelRotateZeroItemClickListener(this))
                    .addItem("180" + AppMethods.getStringRes(R.string.linear_measure),
                            ActionSheetDialog.SheetItemColor.Black,
                            new LabelRotate180ItemClickListener(this))
                    .show();
        }

        /**
         * Both fields are numeric and at most three digits long, so the parsed values, even after
         * scaling, stay far inside int range.
         */
        public final void showLabelSizeDialog() {
            // Both fields start blank here, so confirming straight away hits the empty-input
            // check.
            DoubleInputDialog labelSizeDialog = new DoubleInputDialog(LabelEditorActivity.getDialogContext(activity)).build()
                    .setOneMaxLength(3)
                    .setTwoMaxLength(3)
                    .setOneInputType(InputType.TYPE_CLASS_NUMBER)
                    .setTwoInputType(InputType.TYPE_CLASS_NUMBER);

            // The dialog instance is handed to the confirm listener, which reads both fields from
            // it when pressed.
            labelSizeDialog.setPosButton(AppMethods.getStringRes(R.string.confirm),
                            new ConfirmSizeClickListener(this, labelSizeDialog))
                    .setNegButton(AppMethods.getStringRes(R.string.cancel),
                            new CancelSizeClickListener(this))
                    .show();
        }

        /**
         * Preselects the current label's usage description among the number choices.
         */
        public final void showLabelNoSheet() {
            // The usage description is computed once, before the sheet is built, and is used only
            // to mark the preselected entry.
            String usageDescription = LabelEditorActivity.getViewModel(activity)
                    .getCurrentLabel()
                    .getUsageDescription();
            // The title is read through the activity context's resources, while the other texts use
            // AppMethods.getStringRes.
            new ActionSheetDialog(activity).build()
                    .setTitle(LabelEditorActivity.getActivityContext(activity).getResources()
                            .getString(R.string.please_select_a_tag_number))
                    .setCancelable(true)
                    .setCancelText(AppMethods.getStringRes(R.string.cancel))
                    .setSelectedItem(usageDescription)
                    .addItem(
                            AppMethods.getStringRes(R.string.forbid),
                            ActionSheetDialog.SheetItemColor.Black,
                            new ForbidLabelItemClickListener(this))
                    .addItem(
                            AppMethods.getStringRes(R.string.defaults),
                            ActionSheetDialog.SheetItemColor.Black,
                            new DefaultLabelItemClickListener(this))
                    .addItem(
                            AppMethods.getStringRes(R.string.PCS),
                            ActionSheetDialog.SheetItemColor.Black,
                            new PcsLabelItemClickListener(this))
                    .addItem(
                            AppMethods.getStringRes(R.string.WEIGHT),
                            ActionSheetDialog.SheetItemColor.Black,
                            new WeightLabelItemClickListener(this))
                    .addItem(
                            AppMethods.getStringRes(R.string.MULTY),
                            ActionSheetDialog.SheetItemColor.Black,
                            new MultyLabelItemClickListener(this))
                    .addItem(
                            AppMethods.getStringRes(R.string.used_to_specify_products),
                            ActionSheetDialog.SheetItemColor.Black,
                            new CustomLabelNoItemClickListener(this))
                    .show();
        }


        /**
         * The name is prefilled from the current label and capped at 30 characters. Confirm accepts
         * any text, including an empty one.
         */
        public final void showLabelNameDialog() {
            InputDialog labelNameDialog = new InputDialog(activity).build();

            // The text shown is the label's current name, read once when the dialog is built.
            labelNameDialog.setTitle(AppMethods.getStringRes(R.string.modify_tag_name))
                    .setHint(AppMethods.getStringRes(R.string.please_enter_a_label_name))
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .setText(LabelEditorActivity.getViewModel(activity)
                            .getCurrentLabel().name)
                    .setMaxLength(30)
                    .setCancelable(true)
                    .setNegativeButton(AppMethods.getStringRes(R.string.cancel), (v) -> {
                        onNameDialogCancel(v);
                        restoreOptionPanel();
                    })
                    .setPositiveButton(AppMethods.getStringRes(R.string.confirm), (v) -> applyLabelName(labelNameDialog, v))
                    .show();
        }

        /**
         * Writes the text straight into the current label and reposts it. The dialog closes only after
         * the update.
         */
        private void applyLabelName(InputDialog labelNameDialog, View v) {
            // Assigns the dialog text as is, with no trimming or empty check, then reposts the
            // same label object.
            LabelEditorActivity.getViewModel(activity).getCurrentLabel().name = labelNameDialog.getText();
            LabelEditorActivity.getViewModel(activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(activity).getCurrentLabel());
            labelNameDialog.dismissDialog();
        }

        /**
         * Cancelable is off, so this dialog closes only through its buttons. The input is numeric and
         * capped at 8 characters.
         */
        public final void showCustomNumberDialog() {
            InputDialog customLabelNoDialog = new InputDialog(activity).build();
            // The text shown is the label's current number, whether that is a fixed number or a
            // custom one.
            customLabelNoDialog.setTitle(AppMethods.getStringRes(R.string.custom_tag_number))
                    .setHint(AppMethods.getStringRes(R.string.please_enter_the_tag_number))
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .setText(LabelEditorActivity.getViewModel(activity)
                            .getCurrentLabel().labelNo)
                    .setMaxLength(8)
                    .setCancelable(false)
                    .setNegativeButton(AppMethods.getStringRes(R.string.cancel),
                            (v) -> {
                                onNumberDialogCancel(v);
                                restoreOptionPanel();
                            })
                    .setPositiveButton(AppMethods.getStringRes(R.string.confirm),
                            (v) -> applyCustomLabelNo(customLabelNoDialog, v))
                    .show();
        }

        /**
         * A number already in the label list is rejected with a toast. The dialog stays open so the
         * user can change the number.
         */
        private void applyCustomLabelNo(InputDialog customLabelNoDialog, View v) {
            // The check runs against the whole label list before anything is written, and it reads
            // the dialog text again for the toast.
            if (LabelEditorActivity.getViewModel(activity).getLabelList().haveLabel(customLabelNoDialog.getText())) {
                ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.has_exist_lable),
                        customLabelNoDialog.getText()));
                return;
            }
            // Only reached when the number is free. The dialog is dismissed after the repost.
            LabelEditorActivity.getViewModel(activity).getCurrentLabel().labelNo =
                    customLabelNoDialog.getText();
            // postValue hands the label to observers later on the main thread, not synchronously.
            LabelEditorActivity.getViewModel(activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(activity).getCurrentLabel());

            customLabelNoDialog.dismissDialog();
        }

    /**
     * Negative button of the size dialog. It only shows the option panel again, so cancelling
     * leaves width and height as they were.
     */
    public static class CancelSizeClickListener implements View.OnClickListener {
        /**
         * The options listener is kept so this class can call its private restoreOptionPanel. That
         * works because both classes are nested in the same top-level class.
         */
        public final LabelEditorOptionsClickListener optionsListener;

        public CancelSizeClickListener(LabelEditorOptionsClickListener optionsListener) {
            this.optionsListener = optionsListener;
        }

        @Override
        public void onClick(View v) {
            // Nothing is read from the dialog. The panel is shown again only if no item is
            // selected.
            optionsListener.restoreOptionPanel();
        }

    }

    /**
     * Positive button of the size dialog. The first field sets the width and the second the height,
     * each stored multiplied by 8.
     */
    public static class ConfirmSizeClickListener implements View.OnClickListener {
        public final LabelEditorOptionsClickListener optionsListener;
        /**
         * Kept so the confirm handler can read both fields when it is clicked.
         */
        public final DoubleInputDialog sizeDialog;

        public ConfirmSizeClickListener(LabelEditorOptionsClickListener optionsListener, DoubleInputDialog sizeDialog) {
            this.optionsListener = optionsListener;
            this.sizeDialog = sizeDialog;
        }

        @Override
        public void onClick(View v) {
            // Both fields must be filled. If either is empty, neither size changes.
            if (TextUtils.isEmpty(sizeDialog.getOneText()) || TextUtils.isEmpty(sizeDialog.getTwoText())) {
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.input_is_empty));
                return;
            }

            // Example: inputs 40 and 30 store width 320 and height 240. The width is assigned before
            // the height is parsed, so if the second parse throws, the new width stays but nothing is
            // reposted.
            try {
                LabelEditorActivity.getViewModel(optionsListener.activity)
                        .getCurrentLabel()
                        .width = Integer.parseInt(sizeDialog.getOneText()) * 8;
                LabelEditorActivity.getViewModel(optionsListener.activity)
                        .getCurrentLabel()
                        .height = Integer.parseInt(sizeDialog.getTwoText()) * 8;
                // Reached only when both parses succeed. The repost lets the observer redraw the
                // editor and bring the option panel back.
                LabelEditorActivity.getViewModel(optionsListener.activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel());
            } catch (Exception e) {
                // e.getMessage() + "" turns a null message into the text "null", so the format
                // always gets three strings: both raw inputs and the message.
                ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.input_lable_excepttion), sizeDialog.getOneText(),
                        sizeDialog.getTwoText(), e.getMessage() + ""));
            }


        }
    }

    /**
     * Sheet item that only opens the custom number dialog. The duplicate check runs when that dialog
     * is confirmed.
     */
    public static class CustomLabelNoItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
        public final LabelEditorOptionsClickListener optionsListener;

        public CustomLabelNoItemClickListener(LabelEditorOptionsClickListener optionsListener) {
            this.optionsListener = optionsListener;
        }

        @Override
        public void onClick(int which) {
            // Goes through the static helper because this class holds only the options listener.
            LabelEditorOptionsClickListener.openCustomNumberDialog(optionsListener);
        }

    }

    /**
     * Sheet item that sets the number "0". Only one label in the list may have it, which haveLabel
     * enforces.
     */
    public static class DefaultLabelItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
        public final LabelEditorOptionsClickListener optionsListener;

        public DefaultLabelItemClickListener(LabelEditorOptionsClickListener optionsListener) {
            this.optionsListener = optionsListener;
        }

        @Override
        public void onClick(int which) {
            // On a duplicate, the toast is shown, the panel comes back and the current label keeps
            // its number.
            if (LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getLabelList()
                    .haveLabel("0")) {
                // The reject path calls restoreOptionPanel itself, because no repost happens to
                // bring the panel back.
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string
                        .default_label_already_exists));
                optionsListener.restoreOptionPanel();
                return;
            }
            LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel()
                    .labelNo = "0";
            // The repost makes the observer redraw the editor and show the option panel again.
            LabelEditorActivity.getViewModel(optionsListener.activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel());
        }
    }

    /**
     * Sheet item that sets the fixed number -100. Unlike the other fixed numbers, it has no haveLabel
     * check, so several labels can end up with it.
     */
    public static class ForbidLabelItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
        public final LabelEditorOptionsClickListener optionsListener;

        public ForbidLabelItemClickListener(LabelEditorOptionsClickListener optionsListener) {
            this.optionsListener = optionsListener;
        }

        @Override
        public void onClick(int which) {
            // Written unconditionally, replacing whatever number the label had, including a fixed
            // one such as the default.
            LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getCurrentLabel()
                    .labelNo = String.valueOf(SFLabelConstants.SETTING_PARAM_DEFAULT_LABELNO_DISABLED);
            // The repost makes the observer bring back the option panel that onClick hid.
            LabelEditorActivity.getViewModel(optionsListener.activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel());
        }
    }

    /**
     * Sheet item that sets the current label's rotation to 180 and reposts it. It makes no duplicate
     * check.
     */
    public static class LabelRotate180ItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
        public final LabelEditorOptionsClickListener optionsListener;

        public LabelRotate180ItemClickListener(LabelEditorOptionsClickListener optionsListener) {
            this.optionsListener = optionsListener;
        }

        @Override
        public void onClick(int which) {
            // Only the label's rotation field changes. Item rotations are left as they are.
            LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getCurrentLabel().rotation = 180;
            // The repost redraws the editor and, with nothing selected, shows the option panel
            // again.
            LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getLabelLiveData().postValue(LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel());
        }
    }

    /**
     * Sheet item that sets the current label's rotation to 0 and reposts it. Unlike the number items,
     * it makes no duplicate check.
     */
    public static class LabelRotateZeroItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
        public final LabelEditorOptionsClickListener optionsListener;

        public LabelRotateZeroItemClickListener(LabelEditorOptionsClickListener optionsListener) {
            this.optionsListener = optionsListener;
        }

        @Override
        public void onClick(int which) {
            // Only the label's rotation field is set. Item rotations are not touched.
            LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getCurrentLabel().rotation = 0;
            // The repost redraws the editor, and the observer brings back the option panel.
            LabelEditorActivity.getViewModel(optionsListener.activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel());
        }
    }

    /**
     * Sheet item that gives the current label the fixed number -103. The label list may hold it only
     * once.
     */
    public static class MultyLabelItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
        public final LabelEditorOptionsClickListener optionsListener;

        public MultyLabelItemClickListener(LabelEditorOptionsClickListener optionsListener) {
            this.optionsListener = optionsListener;
        }

        @Override
        public void onClick(int which) {
            // Checks the whole list first, so on a duplicate the current label keeps its number and
            // a toast is shown.
            if (LabelEditorActivity.getViewModel(optionsListener.activity).getLabelList().haveLabel(String.valueOf(SFLabelConstants.SETTING_PARAM_DEFAULT_LABELNO_MULTI))) {
                // The reject path calls restoreOptionPanel, because no repost happens to bring the
                // panel back.
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.multiple_products_with_one_label_already_present));
                optionsListener.restoreOptionPanel();
                return;
            }
            LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getCurrentLabel()
                    .labelNo = String.valueOf(SFLabelConstants.SETTING_PARAM_DEFAULT_LABELNO_MULTI);
            // Reposted through the same LiveData as every other option edit, so the observer
            // redraws and restores the panel.
            LabelEditorActivity.getViewModel(optionsListener.activity).getLabelLiveData().postValue(LabelEditorActivity.getViewModel(optionsListener.activity).getCurrentLabel());
        }

    }

    /**
     * Sheet item that gives the current label the fixed number -102. At most one label in the list may
     * carry it.
     */
    public static class PcsLabelItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
        public final LabelEditorOptionsClickListener optionsListener;

        public PcsLabelItemClickListener(LabelEditorOptionsClickListener optionsListener) {
            this.optionsListener = optionsListener;
        }

        @Override
        public void onClick(int which) {
            // The list is checked before anything changes, so a duplicate leaves the current label
            // untouched.
            if (LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getLabelList()
                    .haveLabel(String.valueOf(SFLabelConstants.SETTING_PARAM_DEFAULT_LABELNO_PCS))) {
                // On rejection the panel is restored directly, because no repost happens.
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.existing_count_label));
                optionsListener.restoreOptionPanel();
                return;
            }
            LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getCurrentLabel()
                    .labelNo = String.valueOf(SFLabelConstants.SETTING_PARAM_DEFAULT_LABELNO_PCS);
            // Reposting the same label object is what tells observers the number changed.
            LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getLabelLiveData()
                    .postValue(LabelEditorActivity.getViewModel(optionsListener.activity)
                            .getCurrentLabel());
        }
    }

    /**
     * Sheet item that gives the current label the fixed number -101. At most one label in the list may
     * carry it.
     */
    public static class WeightLabelItemClickListener implements ActionSheetDialog.OnSheetItemClickListener {
        public final LabelEditorOptionsClickListener optionsListener;

        public WeightLabelItemClickListener(LabelEditorOptionsClickListener optionsListener) {
            this.optionsListener = optionsListener;
        }

        @Override
        public void onClick(int which) {
            // The list is checked before anything changes, so a duplicate leaves the current label
            // untouched.
            if (LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getLabelList()
                    .haveLabel(String.valueOf(SFLabelConstants.SETTING_PARAM_DEFAULT_LABELNO_WEIGHT))) {
                // On rejection the panel is restored directly, because no repost happens.
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.existing_weight_tag));
                optionsListener.restoreOptionPanel();
                return;
            }
            LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getCurrentLabel()
                    .labelNo = String.valueOf(SFLabelConstants.SETTING_PARAM_DEFAULT_LABELNO_WEIGHT);
            // Reposting the same label object is what tells observers the number changed.
            LabelEditorActivity.getViewModel(optionsListener.activity)
                    .getLabelLiveData()
                    .postValue(LabelEditorActivity.getViewModel(optionsListener.activity)
                            .getCurrentLabel());
        }

    }
    }
}
