/*
 * Binds a settings screen to a FragmentSettingAdvancedViewModel and a click listener. It keeps 37
 * text views in step with the view model's String ObservableFields in both directions, wires rows
 * to the view model's BindingCommands, and passes the listener to an included header binding.
 * setListener, setViewModel and onFieldChange only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object's lock and updates only the
 * views whose bits were set. Edits typed into the text views travel back through
 * InverseBindingListener objects into the matching fields, which then report through
 * onFieldChange. The constructor ends with invalidateAll, so the first pass sets every value,
 * registers every field and attaches every text watcher.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.fensaza.command.BindingCommand;
import com.fensaza.viewadapter.ViewBindingAdapters;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingAdvancedViewModel;

/**
 * Holds references to the tagged views at binding slots 0 to 75, except slots 66, 70, 72 and 74.
 * Those four slots, the header binding and the id-only views are passed to the superclass
 * constructor, and this class reaches them as inherited fields such as llHeader and
 * llSettingProductLossMaolinkIp.
 */
public class ActivitySettingAdvancedBindingImpl extends ActivitySettingAdvancedBinding  {

    /**
     * Describes the one included layout. mapBindings uses it to inflate the header's own binding
     * and put it into the slot array instead of a plain view.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to binding slots for views that carry an id but no binding expression, so
     * that mapBindings still puts them into the slot array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 91 is the length of the slot array. Slots 0 to 75 are tagged views, slot 76 is the
        // header binding and slots 77 to 90 are the id-only views registered below. The
        // constructors pass the same 91 to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(91);
        // The first argument, 1, is the slot of the view that contains the include, which is
        // mboundView1. The arrays give the include's layout name, its slot 76 and its layout
        // resource. All three arrays have to stay the same length and in the same order.
        sIncludes.setIncludes(1, 
            new String[] {"activity_settings_header"},
            new int[] {76},
            new int[] {com.mitator.fresh_v3.R.layout.activity_settings_header});
        // Each put call gives a view a fixed slot from 77 up. The super call in the constructor
        // reads exactly these slots back, so a slot number changed here has to be changed there
        // too.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 77 to 84 go to the superclass as LinearLayouts, in the order its constructor
        // expects and not in slot order. For example, slot 77 is the ninth view argument in the
        // super call.
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asd_ll_electronic_param_zhiKong, 77);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asd_ll_electronic_param_YiJieTong, 78);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asd_ll_electronic_param_eRetail, 79);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asd_ll_electronic_param_sanyu, 80);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asd_ll_electronic_param_hanshow, 81);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asd_ll_electronic_param_xiaofei, 82);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asd_ll_electronic_param_XuLong, 83);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asd_ll_electronic_param_yingTai, 84);
        // Slots 85 to 90 mix LinearLayouts and ImageViews. The casts in the super call must match
        // the real view types, or a ClassCastException is thrown while the binding is built.
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asa_ll_product_loss, 85);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_setting_lossprevent_Inner_switch, 86);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_setting_lossprevent_Inner_switch, 87);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.ll_setting_lossprevent_transaction_switch, 88);
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.img_setting_lossprevent_tranaction_switch, 89);
        // Slot 90 is the last one. It must stay below the 91 passed to IncludedLayouts and
        // mapBindings, or the array write would go out of bounds.
        sViewsWithIds.put(com.mitator.fresh_v3.R.id.asd_ll_product_loss_maolink, 90);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    /**
     * mboundView1 is the view that hosts the included header, given as slot 1 in sIncludes.
     * executeBindings never sets text or a click command on it.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView10;
    @NonNull
    public final android.widget.TextView mboundView11;
    @NonNull
    public final android.widget.LinearLayout mboundView12;
    @NonNull
    public final android.widget.TextView mboundView13;
    @NonNull
    public final android.widget.LinearLayout mboundView14;
    @NonNull
    public final android.widget.TextView mboundView15;
    @NonNull
    public final android.widget.LinearLayout mboundView16;
    @NonNull
    public final android.widget.TextView mboundView17;
    @NonNull
    public final android.widget.LinearLayout mboundView18;
    @NonNull
    public final android.widget.TextView mboundView19;
    /**
     * mboundView2 is the first of the even-numbered LinearLayouts. executeBindings gives each of
     * them a BindingCommand from the view model whose name carries the same number, here
     * view2ClickCommand.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView20;
    @NonNull
    public final android.widget.TextView mboundView21;
    @NonNull
    public final android.widget.LinearLayout mboundView22;
    @NonNull
    public final android.widget.TextView mboundView23;
    @NonNull
    public final android.widget.LinearLayout mboundView24;
    @NonNull
    public final android.widget.TextView mboundView25;
    @NonNull
    public final android.widget.LinearLayout mboundView26;
    @NonNull
    public final android.widget.TextView mboundView27;
    @NonNull
    public final android.widget.LinearLayout mboundView28;
    @NonNull
    public final android.widget.TextView mboundView29;
    /**
     * Every odd-numbered slot from 3 to 75 holds a TextView. Each one gets text from the field
     * viewNText and has a matching textViewNListener that writes edits back, for 37 pairs in all.
     */
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView30;
    @NonNull
    public final android.widget.TextView mboundView31;
    @NonNull
    public final android.widget.LinearLayout mboundView32;
    @NonNull
    public final android.widget.TextView mboundView33;
    @NonNull
    public final android.widget.LinearLayout mboundView34;
    @NonNull
    public final android.widget.TextView mboundView35;
    @NonNull
    public final android.widget.LinearLayout mboundView36;
    @NonNull
    public final android.widget.TextView mboundView37;
    @NonNull
    public final android.widget.LinearLayout mboundView38;
    @NonNull
    public final android.widget.TextView mboundView39;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    @NonNull
    public final android.widget.LinearLayout mboundView40;
    @NonNull
    public final android.widget.TextView mboundView41;
    @NonNull
    public final android.widget.LinearLayout mboundView42;
    @NonNull
    public final android.widget.TextView mboundView43;
    @NonNull
    public final android.widget.LinearLayout mboundView44;
    @NonNull
    public final android.widget.TextView mboundView45;
    @NonNull
    public final android.widget.LinearLayout mboundView46;
    @NonNull
    public final android.widget.TextView mboundView47;
    @NonNull
    public final android.widget.LinearLayout mboundView48;
    @NonNull
    public final android.widget.TextView mboundView49;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.LinearLayout mboundView50;
    @NonNull
    public final android.widget.TextView mboundView51;
    @NonNull
    public final android.widget.LinearLayout mboundView52;
    @NonNull
    public final android.widget.TextView mboundView53;
    @NonNull
    public final android.widget.LinearLayout mboundView54;
    @NonNull
    public final android.widget.TextView mboundView55;
    @NonNull
    public final android.widget.LinearLayout mboundView56;
    @NonNull
    public final android.widget.TextView mboundView57;
    @NonNull
    public final android.widget.LinearLayout mboundView58;
    @NonNull
    public final android.widget.TextView mboundView59;
    @NonNull
    public final android.widget.LinearLayout mboundView6;
    @NonNull
    public final android.widget.LinearLayout mboundView60;
    @NonNull
    public final android.widget.TextView mboundView61;
    @NonNull
    public final android.widget.LinearLayout mboundView62;
    @NonNull
    public final android.widget.TextView mboundView63;
    @NonNull
    public final android.widget.LinearLayout mboundView64;
    @NonNull
    public final android.widget.TextView mboundView65;
    /**
     * There is no mboundView66 field because slot 66 goes to the superclass. The same holds for
     * slots 70, 72 and 74, so 67, 71, 73 and 75 are TextViews without a LinearLayout field beside
     * them.
     */
    @NonNull
    public final android.widget.TextView mboundView67;
    @NonNull
    public final android.widget.LinearLayout mboundView68;
    @NonNull
    public final android.widget.TextView mboundView69;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView71;
    @NonNull
    public final android.widget.TextView mboundView73;
    @NonNull
    public final android.widget.TextView mboundView75;
    @NonNull
    public final android.widget.LinearLayout mboundView8;
    @NonNull
    public final android.widget.TextView mboundView9;

    // one bit per observed field (0-37, bit 31 is the header), bit 38 listener, bit 39 view model, bit 40 full rebind
    public long mDirtyFlags = -1L;

    // Inverse Binding Event Handlers: each one writes the edited text back into the view model
    public InverseBindingListener textView11Listener = new InverseBindingListener() {
        // Reads mboundView11 with TextViewBindingAdapter.getTextString and stores the text into
        // view11Text. That field is registered as local field 3, so the store comes back through
        // onFieldChange case 3 as bit 0x8, and the next pass calls setText on mboundView11 again.
        @Override
        public void onChange() {
            // The view model is read into a local once, so the null check and the field read below
            // both see the same object even if setViewModel runs in between.
            String textString = TextViewBindingAdapter.getTextString(mboundView11);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            // If no view model has been set yet, or it was set to null, the edited text is
            // dropped. Nothing else keeps the edit.
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view11Text;
                // A null view11Text also drops the edit. When the field is not null, set notifies
                // its callbacks, including this binding's registration for local field 3.
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView13's text into view13Text. That field is local field 28, so its change sets
     * bit 0x10000000 and the next pass repeats setText on mboundView13. setText returns early when
     * the text already matches, which stops the round trip.
     */
    public InverseBindingListener textView13Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView13);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view13Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView15's text into view15Text. That field is local field 0, and its change
     * comes back as bit 0x1, the lowest bit in mDirtyFlags.
     */
    public InverseBindingListener textView15Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView15);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view15Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView17's text into view17Text, which is local field 13 and bit 0x2000.
     * mboundView17 is also one of the TextViews that executeBindings gives a click command.
     */
    public InverseBindingListener textView17Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView17);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view17Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView19's text into view19Text, local field 6. Its notification sets bit 0x40 in
     * onChangeViewModelView19Text.
     */
    public InverseBindingListener textView19Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView19);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view19Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView21's text into view21Text, local field 19. The store leads to bit 0x80000,
     * which selects both the value read and the setText for mboundView21.
     */
    public InverseBindingListener textView21Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView21);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view21Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView23's text into view23Text, local field 14, bit 0x4000. Like mboundView17,
     * this TextView also carries a click command.
     */
    public InverseBindingListener textView23Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView23);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view23Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView25's text into view25Text, local field 12. A change comes back as bit
     * 0x1000.
     */
    public InverseBindingListener textView25Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView25);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view25Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView27's text into view27Text, local field 29. Its bit is 0x20000000.
     */
    public InverseBindingListener textView27Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView27);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view27Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView29's text into view29Text. It is local field 36, above the 32-bit range, so
     * its bit 0x1000000000 only fits because mDirtyFlags is a long.
     */
    public InverseBindingListener textView29Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView29);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view29Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView3's text into view3Text, local field 16, bit 0x10000. The view model is
     * read when the edit happens, not when the watcher was attached, so swapping view models needs
     * no new watcher.
     */
    public InverseBindingListener textView3Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView3);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view3Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView31's text into view31Text, local field 18, whose change sets bit 0x40000.
     */
    public InverseBindingListener textView31Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView31);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view31Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView33's text into view33Text, local field 9, bit 0x200.
     */
    public InverseBindingListener textView33Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView33);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view33Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView35's text into view35Text, local field 26. Its bit is 0x4000000.
     */
    public InverseBindingListener textView35Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView35);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view35Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView37's text into view37Text, local field 15, bit 0x8000.
     */
    public InverseBindingListener textView37Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView37);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view37Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView39's text into view39Text, local field 30, bit 0x40000000. This is the last
     * field bit before bit 31, which belongs to the header.
     */
    public InverseBindingListener textView39Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView39);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view39Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView41's text into view41Text, local field 22. A change comes back as bit
     * 0x400000.
     */
    public InverseBindingListener textView41Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView41);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view41Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView43's text into view43Text, local field 34, bit 0x400000000.
     */
    public InverseBindingListener textView43Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView43);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view43Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView45's text into view45Text, local field 33, bit 0x200000000.
     */
    public InverseBindingListener textView45Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView45);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view45Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView47's text into view47Text, local field 17, bit 0x20000.
     */
    public InverseBindingListener textView47Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView47);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view47Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView49's text into view49Text, local field 8, bit 0x100. mboundView49 also
     * receives view48ClickCommand in executeBindings.
     */
    public InverseBindingListener textView49Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView49);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view49Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView5's text into view5Text, local field 2. Its bit is 0x4.
     */
    public InverseBindingListener textView5Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView5);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view5Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView51's text into view51Text, local field 21, bit 0x200000.
     */
    public InverseBindingListener textView51Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView51);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view51Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView53's text into view53Text, local field 4, bit 0x10.
     */
    public InverseBindingListener textView53Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView53);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view53Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView55's text into view55Text, local field 35, bit 0x800000000.
     */
    public InverseBindingListener textView55Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView55);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view55Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView57's text into view57Text, local field 24, bit 0x1000000.
     */
    public InverseBindingListener textView57Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView57);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view57Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView59's text into view59Text, local field 5, bit 0x20.
     */
    public InverseBindingListener textView59Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView59);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view59Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView61's text into view61Text, local field 7, bit 0x80.
     */
    public InverseBindingListener textView61Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView61);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view61Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView63's text into view63Text, local field 10, bit 0x400. mboundView63 also
     * shares view62ClickCommand with mboundView62.
     */
    public InverseBindingListener textView63Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView63);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view63Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView65's text into view65Text, local field 23, bit 0x800000.
     */
    public InverseBindingListener textView65Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView65);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view65Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView67's text into view67Text, local field 27, bit 0x8000000.
     */
    public InverseBindingListener textView67Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView67);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view67Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView69's text into view69Text, local field 20, bit 0x100000.
     */
    public InverseBindingListener textView69Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView69);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view69Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView7's text into view7Text. It is local field 37, the highest field id, with
     * bit 0x2000000000, just below the listener bit.
     */
    public InverseBindingListener textView7Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView7);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view7Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView71's text into view71Text. It is local field 32, the first id past the
     * header's 31, with bit 0x100000000.
     */
    public InverseBindingListener textView71Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView71);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view71Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView73's text into view73Text, local field 1, bit 0x2.
     */
    public InverseBindingListener textView73Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView73);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view73Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView75's text into view75Text, local field 11, bit 0x800.
     */
    public InverseBindingListener textView75Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView75);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view75Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };
    /**
     * Writes mboundView9's text into view9Text, local field 25, bit 0x2000000. This is the last of
     * the 37 write-back listeners, and each is attached only on a full rebind.
     */
    public InverseBindingListener textView9Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView9);
            FragmentSettingAdvancedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.view9Text;
                if (field != null) {
                    field.set(textString);
                }
            }
        }
    };

    /**
     * Builds the 91-slot array from the inflated root with mapBindings. It uses the tags on the
     * views, the include table and the id table, then hands the array to the constructor below.
     */
    public ActivitySettingAdvancedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 91, sIncludes, sViewsWithIds));
    }
    /**
     * Takes an already filled slot array. Each slot read here must hold the view type it is cast
     * to, otherwise construction throws ClassCastException.
     */
    public ActivitySettingAdvancedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 38 is the number of local field ids, 0 to 37, that onFieldChange and updateRegistration
        // use. The views that follow become inherited fields, and the order of the arguments must
        // match the superclass constructor.
        super(bindingComponent, root, 38
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.ImageView) bindings[89]
            , (com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) bindings[76]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[74]
            );
        // Registers the header as a contained binding of this one, so that it is treated as part
        // of this binding rather than as a separate root.
        setContainedBinding(this.llHeader);
        // Clears the tag that mapBindings used to find this view. These four inherited
        // LinearLayouts are the ones that get the transaction-keep-days and maolink commands in
        // executeBindings.
        this.llSettingLosspreventTransactionKeepdays.setTag(null);
        this.llSettingProductLossMaolinkConfig.setTag(null);
        this.llSettingProductLossMaolinkIp.setTag(null);
        this.llSettingProductLossMaolinkLicense.setTag(null);
        // Each mboundView field is read from its own slot, cast, and has its tag cleared in the
        // same way. Slots 66, 70, 72 and 74 are skipped here because the superclass already took
        // them.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.LinearLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.LinearLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.LinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.LinearLayout) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.LinearLayout) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.LinearLayout) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.LinearLayout) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.TextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.LinearLayout) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (android.widget.TextView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView48 = (android.widget.LinearLayout) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView49 = (android.widget.TextView) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView50 = (android.widget.LinearLayout) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView51 = (android.widget.TextView) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView52 = (android.widget.LinearLayout) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView53 = (android.widget.TextView) bindings[53];
        this.mboundView53.setTag(null);
        this.mboundView54 = (android.widget.LinearLayout) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView55 = (android.widget.TextView) bindings[55];
        this.mboundView55.setTag(null);
        this.mboundView56 = (android.widget.LinearLayout) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView57 = (android.widget.TextView) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView58 = (android.widget.LinearLayout) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView59 = (android.widget.TextView) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView60 = (android.widget.LinearLayout) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView61 = (android.widget.TextView) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView62 = (android.widget.LinearLayout) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView63 = (android.widget.TextView) bindings[63];
        this.mboundView63.setTag(null);
        this.mboundView64 = (android.widget.LinearLayout) bindings[64];
        this.mboundView64.setTag(null);
        this.mboundView65 = (android.widget.TextView) bindings[65];
        this.mboundView65.setTag(null);
        this.mboundView67 = (android.widget.TextView) bindings[67];
        this.mboundView67.setTag(null);
        this.mboundView68 = (android.widget.LinearLayout) bindings[68];
        this.mboundView68.setTag(null);
        this.mboundView69 = (android.widget.TextView) bindings[69];
        this.mboundView69.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (android.widget.TextView) bindings[71];
        this.mboundView71.setTag(null);
        this.mboundView73 = (android.widget.TextView) bindings[73];
        this.mboundView73.setTag(null);
        this.mboundView75 = (android.widget.TextView) bindings[75];
        this.mboundView75.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Ties this binding to the root view, so the binding can be looked up again from that view
        // later.
        setRootTag(root);
        // Replaces the initial -1 in mDirtyFlags with bit 40 alone and schedules the first pass,
        // which sets all text, commands, watchers and the header listener.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to bit 40 alone instead of ORing it in. Every condition in executeBindings
     * includes bit 40, so any bits it drops would have selected work that now runs anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000000L;
        }
        // The header is invalidated too, so its own views are rewritten when executeBindingsOn
        // runs it at the end of the next pass.
        llHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if any of this binding's own bits are set or the header has work pending. Only
     * the read of mDirtyFlags is under the lock; the header is asked after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Maps the variable id 1 to setListener and 4 to setViewModel, and returns false for any other
     * id. A wrong object type for either id throws ClassCastException from the cast, while null
     * passes through and clears the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.mitator.mealrecognition.mvp.fragment.FragmentSettingAdvancedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener and sets bit 38 (0x4000000000). That bit is left out of the main mask
     * 0x1bf7fffffff, so a listener change alone skips every view model read and only passes the
     * listener to the header again.
     */
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4000000000L;
        }
        // Tells property observers of this binding that variable 1 changed, then schedules a
        // rebind for the new flag bit.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Stores the view model and sets bit 39 (0x8000000000). That bit is part of every value mask,
     * so the next pass reads all 37 fields and all click commands again and moves each
     * registration to the new view model's fields.
     */
    @Override
    public void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingAdvancedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        // Reports variable 4 to property observers. The text watchers are not attached again,
        // since they read mViewModel each time they fire.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Passes the same lifecycle owner to the header, so both bindings follow one owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from a registered observable to the method for its local field id. Each id
     * matches the number this binding passed to updateRegistration, for example 0 for view15Text
     * and 37 for view7Text.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 31 is the header and ids 32 to 37 pick up after it. The order of the cases follows
        // the bit order in mDirtyFlags, not the view numbers.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelView15Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelView73Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelView5Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelView11Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelView53Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelView59Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelView19Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelView61Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelView49Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelView33Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelView63Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelView75Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelView25Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelView17Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelView23Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelView37Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelView3Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelView47Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelView31Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelView21Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelView69Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelView51Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelView41Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 23 :
                return onChangeViewModelView65Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelView57Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelView9Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeViewModelView35Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 27 :
                return onChangeViewModelView67Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 28 :
                return onChangeViewModelView13Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 29 :
                return onChangeViewModelView27Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 30 :
                return onChangeViewModelView39Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 31 :
                return onChangeHeader((com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding) object, fieldId);
            case 32 :
                return onChangeViewModelView71Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 33 :
                return onChangeViewModelView45Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 34 :
                return onChangeViewModelView43Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 35 :
                return onChangeViewModelView55Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 36 :
                return onChangeViewModelView29Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 37 :
                return onChangeViewModelView7Text((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An id outside 0 to 37 returns false, so no flag is set and no rebind is asked for.
        return false;
    }
    /**
     * Local field 0 is view15Text and owns bit 0x1. ObservableField reports a change of its whole
     * value with fieldId 0, so only that id sets the bit and returns true; any other id returns
     * false and leaves the flags alone.
     */
    public final boolean onChangeViewModelView15Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView15Text, int fieldId) {
        if (fieldId == 0) {
            // Taking the lock keeps this OR from interleaving with executeBindings, which swaps
            // mDirtyFlags to 0 under the same lock. Without it, a bit set during the swap could be
            // lost.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true leads to a scheduled rebind. There bit 0x1 selects the view15Text
            // read and the setText call for mboundView15.
            return true;
        }
        return false;
    }
    /**
     * Local field 1, view73Text, sets bit 0x2 when it reports fieldId 0. The next pass then
     * rereads that field and updates mboundView73.
     */
    public final boolean onChangeViewModelView73Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView73Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2, view5Text, sets bit 0x4. That bit is tested by the mask 0x18000000004 in
     * executeBindings.
     */
    public final boolean onChangeViewModelView5Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView5Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3, view11Text, sets bit 0x8. This is also the bit that textView11Listener causes
     * when it stores edited text.
     */
    public final boolean onChangeViewModelView11Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView11Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4, view53Text, marks bit 0x10 and asks for a rebind only on fieldId 0.
     */
    public final boolean onChangeViewModelView53Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView53Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5, view59Text, marks bit 0x20. For any fieldId other than 0 it returns false.
     */
    public final boolean onChangeViewModelView59Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView59Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6, view19Text, marks bit 0x40, which selects mboundView19's setText.
     */
    public final boolean onChangeViewModelView19Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView19Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 7, view61Text, marks bit 0x80.
     */
    public final boolean onChangeViewModelView61Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView61Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8, view49Text, marks bit 0x100. That bit leads to setText on mboundView49, a
     * TextView that also carries a click command.
     */
    public final boolean onChangeViewModelView49Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView49Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 9, view33Text, marks bit 0x200.
     */
    public final boolean onChangeViewModelView33Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView33Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 10, view63Text, marks bit 0x400.
     */
    public final boolean onChangeViewModelView63Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView63Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 11, view75Text, marks bit 0x800.
     */
    public final boolean onChangeViewModelView75Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView75Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 12, view25Text, marks bit 0x1000.
     */
    public final boolean onChangeViewModelView25Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView25Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 13, view17Text, marks bit 0x2000.
     */
    public final boolean onChangeViewModelView17Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView17Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 14, view23Text, marks bit 0x4000.
     */
    public final boolean onChangeViewModelView23Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView23Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 15, view37Text, marks bit 0x8000.
     */
    public final boolean onChangeViewModelView37Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView37Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 16, view3Text, marks bit 0x10000.
     */
    public final boolean onChangeViewModelView3Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView3Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 17, view47Text, marks bit 0x20000.
     */
    public final boolean onChangeViewModelView47Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView47Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 18, view31Text, marks bit 0x40000.
     */
    public final boolean onChangeViewModelView31Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView31Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 19, view21Text, marks bit 0x80000.
     */
    public final boolean onChangeViewModelView21Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView21Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 20, view69Text, marks bit 0x100000.
     */
    public final boolean onChangeViewModelView69Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView69Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 21, view51Text, marks bit 0x200000.
     */
    public final boolean onChangeViewModelView51Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView51Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 22, view41Text, marks bit 0x400000.
     */
    public final boolean onChangeViewModelView41Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView41Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 23, view65Text, marks bit 0x800000.
     */
    public final boolean onChangeViewModelView65Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView65Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 24, view57Text, marks bit 0x1000000.
     */
    public final boolean onChangeViewModelView57Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView57Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 25, view9Text, marks bit 0x2000000.
     */
    public final boolean onChangeViewModelView9Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView9Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 26, view35Text, marks bit 0x4000000.
     */
    public final boolean onChangeViewModelView35Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView35Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 27, view67Text, marks bit 0x8000000.
     */
    public final boolean onChangeViewModelView67Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView67Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 28, view13Text, marks bit 0x10000000.
     */
    public final boolean onChangeViewModelView13Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView13Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 29, view27Text, marks bit 0x20000000.
     */
    public final boolean onChangeViewModelView27Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView27Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 30, view39Text, marks bit 0x40000000, the last bit that fits in an int.
     */
    public final boolean onChangeViewModelView39Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView39Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 31 is the header and marks bit 0x80000000. No mask in executeBindings tests that
     * bit, so its only effect is a pass that ends with executeBindingsOn for the header.
     */
    public final boolean onChangeHeader(com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 32, view71Text, marks bit 0x100000000. The L suffix on the literal keeps the
     * constant a long, so the OR reaches the upper half of mDirtyFlags.
     */
    public final boolean onChangeViewModelView71Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView71Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 33, view45Text, marks bit 0x200000000.
     */
    public final boolean onChangeViewModelView45Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView45Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 34, view43Text, marks bit 0x400000000.
     */
    public final boolean onChangeViewModelView43Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView43Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 35, view55Text, marks bit 0x800000000.
     */
    public final boolean onChangeViewModelView55Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView55Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 36, view29Text, marks bit 0x1000000000.
     */
    public final boolean onChangeViewModelView29Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView29Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 37, view7Text, marks bit 0x2000000000, the last field bit before the listener
     * bit 38.
     */
    public final boolean onChangeViewModelView7Text(androidx.databinding.ObservableField<java.lang.String> ViewModelView7Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. It first reads every value it needs from the view model into locals,
     * re-registering each field as it goes, and then writes the views, each step guarded by a mask
     * of the bits that affect it. It ends with the header's pending bindings.
     */
    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside one synchronized block. A change that arrives
        // during the pass sets new bits, and those bits schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener and view model are read once, so every step in this pass uses the same pair
        // even if a setter runs at the same time.
        android.view.View.OnClickListener listener = mListener;
        com.mitator.mealrecognition.mvp.fragment.FragmentSettingAdvancedViewModel viewModel = mViewModel;
        // Every command starts as null, so a null view model makes the click step pass null for
        // each view.
        BindingCommand viewModelTransactionKeepdaysClickCommand = null;
        BindingCommand viewModelMaolinkConfigClickCommand = null;
        BindingCommand viewModelMaolinkIpClickCommand = null;
        BindingCommand viewModelMaolinkLicenseClickCommand = null;
        BindingCommand viewModelView10ClickCommand = null;
        BindingCommand viewModelView12ClickCommand = null;
        BindingCommand viewModelView14ClickCommand = null;
        BindingCommand viewModelView16ClickCommand = null;
        BindingCommand viewModelView18ClickCommand = null;
        BindingCommand viewModelView2ClickCommand = null;
        BindingCommand viewModelView20ClickCommand = null;
        BindingCommand viewModelView22ClickCommand = null;
        BindingCommand viewModelView24ClickCommand = null;
        BindingCommand viewModelView26ClickCommand = null;
        BindingCommand viewModelView28ClickCommand = null;
        BindingCommand viewModelView30ClickCommand = null;
        BindingCommand viewModelView32ClickCommand = null;
        BindingCommand viewModelView34ClickCommand = null;
        BindingCommand viewModelView36ClickCommand = null;
        BindingCommand viewModelView38ClickCommand = null;
        BindingCommand viewModelView4ClickCommand = null;
        BindingCommand viewModelView40ClickCommand = null;
        BindingCommand viewModelView42ClickCommand = null;
        BindingCommand viewModelView44ClickCommand = null;
        BindingCommand viewModelView46ClickCommand = null;
        BindingCommand viewModelView48ClickCommand = null;
        BindingCommand viewModelView50ClickCommand = null;
        BindingCommand viewModelView52ClickCommand = null;
        BindingCommand viewModelView54ClickCommand = null;
        BindingCommand viewModelView56ClickCommand = null;
        BindingCommand viewModelView58ClickCommand = null;
        BindingCommand viewModelView6ClickCommand = null;
        BindingCommand viewModelView60ClickCommand = null;
        BindingCommand viewModelView62ClickCommand = null;
        BindingCommand viewModelView64ClickCommand = null;
        BindingCommand viewModelView68ClickCommand = null;
        BindingCommand viewModelView8ClickCommand = null;
        // Every text starts as null, so a missing view model or field gives null text to the
        // setText calls further down.
        java.lang.String viewModelView15TextGet = null;
        java.lang.String viewModelView73TextGet = null;
        java.lang.String viewModelView5TextGet = null;
        java.lang.String viewModelView11TextGet = null;
        java.lang.String viewModelView53TextGet = null;
        java.lang.String viewModelView59TextGet = null;
        java.lang.String viewModelView19TextGet = null;
        java.lang.String viewModelView61TextGet = null;
        java.lang.String viewModelView49TextGet = null;
        java.lang.String viewModelView33TextGet = null;
        java.lang.String viewModelView63TextGet = null;
        java.lang.String viewModelView75TextGet = null;
        java.lang.String viewModelView25TextGet = null;
        java.lang.String viewModelView17TextGet = null;
        java.lang.String viewModelView23TextGet = null;
        java.lang.String viewModelView37TextGet = null;
        java.lang.String viewModelView3TextGet = null;
        java.lang.String viewModelView47TextGet = null;
        java.lang.String viewModelView31TextGet = null;
        java.lang.String viewModelView21TextGet = null;
        java.lang.String viewModelView69TextGet = null;
        java.lang.String viewModelView51TextGet = null;
        java.lang.String viewModelView41TextGet = null;
        java.lang.String viewModelView65TextGet = null;
        java.lang.String viewModelView57TextGet = null;
        java.lang.String viewModelView9TextGet = null;
        java.lang.String viewModelView35TextGet = null;
        java.lang.String viewModelView67TextGet = null;
        java.lang.String viewModelView13TextGet = null;
        java.lang.String viewModelView27TextGet = null;
        java.lang.String viewModelView39TextGet = null;
        java.lang.String viewModelView71TextGet = null;
        java.lang.String viewModelView45TextGet = null;
        java.lang.String viewModelView43TextGet = null;
        java.lang.String viewModelView55TextGet = null;
        java.lang.String viewModelView29TextGet = null;
        java.lang.String viewModelView7TextGet = null;

        // 0x1bf7fffffff covers field bits 0 to 30 and 32 to 37 plus bits 39 and 40. It leaves out
        // the header bit 31 and the listener bit 38, because neither of them needs a value from
        // the view model.
        if ((dirtyFlags & 0x1bf7fffffffL) != 0) {

                // 0x18000000000 is bits 39 and 40, so the commands are read only when the view
                // model is replaced or on a full rebind. The command fields are not observable, so
                // a field change alone cannot affect them.
                if ((dirtyFlags & 0x18000000000L) != 0) {
                        // A null view model leaves all 37 command locals as null.
                        if (viewModel != null) {
                            viewModelMaolinkLicenseClickCommand = viewModel.maolinkLicenseClickCommand;
                            viewModelView8ClickCommand = viewModel.view8ClickCommand;
                            viewModelView54ClickCommand = viewModel.view54ClickCommand;
                            viewModelView44ClickCommand = viewModel.view44ClickCommand;
                            viewModelView16ClickCommand = viewModel.view16ClickCommand;
                            viewModelMaolinkConfigClickCommand = viewModel.maolinkConfigClickCommand;
                            viewModelView56ClickCommand = viewModel.view56ClickCommand;
                            viewModelView50ClickCommand = viewModel.view50ClickCommand;
                            viewModelView2ClickCommand = viewModel.view2ClickCommand;
                            viewModelView18ClickCommand = viewModel.view18ClickCommand;
                            viewModelView40ClickCommand = viewModel.view40ClickCommand;
                            viewModelView6ClickCommand = viewModel.view6ClickCommand;
                            viewModelView48ClickCommand = viewModel.view48ClickCommand;
                            viewModelView42ClickCommand = viewModel.view42ClickCommand;
                            viewModelView52ClickCommand = viewModel.view52ClickCommand;
                            viewModelView4ClickCommand = viewModel.view4ClickCommand;
                            viewModelView46ClickCommand = viewModel.view46ClickCommand;
                            viewModelView58ClickCommand = viewModel.view58ClickCommand;
                            viewModelView60ClickCommand = viewModel.view60ClickCommand;
                            viewModelView10ClickCommand = viewModel.view10ClickCommand;
                            viewModelTransactionKeepdaysClickCommand = viewModel.transactionKeepdaysClickCommand;
                            viewModelView62ClickCommand = viewModel.view62ClickCommand;
                            viewModelView24ClickCommand = viewModel.view24ClickCommand;
                            viewModelView12ClickCommand = viewModel.view12ClickCommand;
                            viewModelView14ClickCommand = viewModel.view14ClickCommand;
                            viewModelView22ClickCommand = viewModel.view22ClickCommand;
                            viewModelView68ClickCommand = viewModel.view68ClickCommand;
                            viewModelMaolinkIpClickCommand = viewModel.maolinkIpClickCommand;
                            viewModelView34ClickCommand = viewModel.view34ClickCommand;
                            viewModelView26ClickCommand = viewModel.view26ClickCommand;
                            viewModelView32ClickCommand = viewModel.view32ClickCommand;
                            viewModelView36ClickCommand = viewModel.view36ClickCommand;
                            viewModelView28ClickCommand = viewModel.view28ClickCommand;
                            viewModelView64ClickCommand = viewModel.view64ClickCommand;
                            viewModelView38ClickCommand = viewModel.view38ClickCommand;
                            viewModelView20ClickCommand = viewModel.view20ClickCommand;
                            viewModelView30ClickCommand = viewModel.view30ClickCommand;
                        }
                }
                // 0x18000000001 is bits 39, 40 and 0. This runs after a view model change, a full
                // rebind, or a change reported by view15Text alone.
                if ((dirtyFlags & 0x18000000001L) != 0) {
                        ObservableField<String> viewModelView15Text = null;
                        if (viewModel != null) {
                            viewModelView15Text = viewModel.view15Text;
                        }
                        // updateRegistration moves this binding's callback from the previously
                        // registered field to this one, or removes it when this one is null. A
                        // replaced view model therefore stops driving these views, and id 0 keeps
                        // routing to onFieldChange case 0.
                        updateRegistration(0, viewModelView15Text);
                        if (viewModelView15Text != null) {
                            // The value is read after registering, so a change made between the
                            // two steps still sets bit 0x1 and gets another pass.
                            viewModelView15TextGet = viewModelView15Text.get();
                        }
                }
                // Bits 39, 40 and 1: reads view73Text and registers it as local field 1.
                if ((dirtyFlags & 0x18000000002L) != 0) {
                        ObservableField<String> viewModelView73Text = null;
                        if (viewModel != null) {
                            viewModelView73Text = viewModel.view73Text;
                        }
                        updateRegistration(1, viewModelView73Text);
                        if (viewModelView73Text != null) {
                            viewModelView73TextGet = viewModelView73Text.get();
                        }
                }
                // Bits 39, 40 and 2: reads view5Text and registers it as local field 2.
                if ((dirtyFlags & 0x18000000004L) != 0) {
                        ObservableField<String> viewModelView5Text = null;
                        if (viewModel != null) {
                            viewModelView5Text = viewModel.view5Text;
                        }
                        updateRegistration(2, viewModelView5Text);
                        if (viewModelView5Text != null) {
                            viewModelView5TextGet = viewModelView5Text.get();
                        }
                }
                // Bits 39, 40 and 3: reads view11Text and registers it as local field 3. The same
                // mask guards mboundView11's setText.
                if ((dirtyFlags & 0x18000000008L) != 0) {
                        ObservableField<String> viewModelView11Text = null;
                        if (viewModel != null) {
                            viewModelView11Text = viewModel.view11Text;
                        }
                        updateRegistration(3, viewModelView11Text);
                        if (viewModelView11Text != null) {
                            viewModelView11TextGet = viewModelView11Text.get();
                        }
                }
                // Bits 39, 40 and 4: reads view53Text and registers it as local field 4.
                if ((dirtyFlags & 0x18000000010L) != 0) {
                        ObservableField<String> viewModelView53Text = null;
                        if (viewModel != null) {
                            viewModelView53Text = viewModel.view53Text;
                        }
                        updateRegistration(4, viewModelView53Text);
                        if (viewModelView53Text != null) {
                            viewModelView53TextGet = viewModelView53Text.get();
                        }
                }
                // Bits 39, 40 and 5: reads view59Text and registers it as local field 5.
                if ((dirtyFlags & 0x18000000020L) != 0) {
                        ObservableField<String> viewModelView59Text = null;
                        if (viewModel != null) {
                            viewModelView59Text = viewModel.view59Text;
                        }
                        updateRegistration(5, viewModelView59Text);
                        if (viewModelView59Text != null) {
                            viewModelView59TextGet = viewModelView59Text.get();
                        }
                }
                // Bits 39, 40 and 6: reads view19Text and registers it as local field 6.
                if ((dirtyFlags & 0x18000000040L) != 0) {
                        ObservableField<String> viewModelView19Text = null;
                        if (viewModel != null) {
                            viewModelView19Text = viewModel.view19Text;
                        }
                        updateRegistration(6, viewModelView19Text);
                        if (viewModelView19Text != null) {
                            viewModelView19TextGet = viewModelView19Text.get();
                        }
                }
                // Bits 39, 40 and 7: reads view61Text and registers it as local field 7.
                if ((dirtyFlags & 0x18000000080L) != 0) {
                        ObservableField<String> viewModelView61Text = null;
                        if (viewModel != null) {
                            viewModelView61Text = viewModel.view61Text;
                        }
                        updateRegistration(7, viewModelView61Text);
                        if (viewModelView61Text != null) {
                            viewModelView61TextGet = viewModelView61Text.get();
                        }
                }
                // Bits 39, 40 and 8: reads view49Text and registers it as local field 8.
                if ((dirtyFlags & 0x18000000100L) != 0) {
                        ObservableField<String> viewModelView49Text = null;
                        if (viewModel != null) {
                            viewModelView49Text = viewModel.view49Text;
                        }
                        updateRegistration(8, viewModelView49Text);
                        if (viewModelView49Text != null) {
                            viewModelView49TextGet = viewModelView49Text.get();
                        }
                }
                // Bits 39, 40 and 9: reads view33Text and registers it as local field 9.
                if ((dirtyFlags & 0x18000000200L) != 0) {
                        ObservableField<String> viewModelView33Text = null;
                        if (viewModel != null) {
                            viewModelView33Text = viewModel.view33Text;
                        }
                        updateRegistration(9, viewModelView33Text);
                        if (viewModelView33Text != null) {
                            viewModelView33TextGet = viewModelView33Text.get();
                        }
                }
                // Bits 39, 40 and 10: reads view63Text and registers it as local field 10.
                if ((dirtyFlags & 0x18000000400L) != 0) {
                        ObservableField<String> viewModelView63Text = null;
                        if (viewModel != null) {
                            viewModelView63Text = viewModel.view63Text;
                        }
                        updateRegistration(10, viewModelView63Text);
                        if (viewModelView63Text != null) {
                            viewModelView63TextGet = viewModelView63Text.get();
                        }
                }
                // Bits 39, 40 and 11: reads view75Text and registers it as local field 11.
                if ((dirtyFlags & 0x18000000800L) != 0) {
                        ObservableField<String> viewModelView75Text = null;
                        if (viewModel != null) {
                            viewModelView75Text = viewModel.view75Text;
                        }
                        updateRegistration(11, viewModelView75Text);
                        if (viewModelView75Text != null) {
                            viewModelView75TextGet = viewModelView75Text.get();
                        }
                }
                // Bits 39, 40 and 12: reads view25Text and registers it as local field 12.
                if ((dirtyFlags & 0x18000001000L) != 0) {
                        ObservableField<String> viewModelView25Text = null;
                        if (viewModel != null) {
                            viewModelView25Text = viewModel.view25Text;
                        }
                        updateRegistration(12, viewModelView25Text);
                        if (viewModelView25Text != null) {
                            viewModelView25TextGet = viewModelView25Text.get();
                        }
                }
                // Bits 39, 40 and 13: reads view17Text and registers it as local field 13.
                if ((dirtyFlags & 0x18000002000L) != 0) {
                        ObservableField<String> viewModelView17Text = null;
                        if (viewModel != null) {
                            viewModelView17Text = viewModel.view17Text;
                        }
                        updateRegistration(13, viewModelView17Text);
                        if (viewModelView17Text != null) {
                            viewModelView17TextGet = viewModelView17Text.get();
                        }
                }
                // Bits 39, 40 and 14: reads view23Text and registers it as local field 14.
                if ((dirtyFlags & 0x18000004000L) != 0) {
                        ObservableField<String> viewModelView23Text = null;
                        if (viewModel != null) {
                            viewModelView23Text = viewModel.view23Text;
                        }
                        updateRegistration(14, viewModelView23Text);
                        if (viewModelView23Text != null) {
                            viewModelView23TextGet = viewModelView23Text.get();
                        }
                }
                // Bits 39, 40 and 15: reads view37Text and registers it as local field 15.
                if ((dirtyFlags & 0x18000008000L) != 0) {
                        ObservableField<String> viewModelView37Text = null;
                        if (viewModel != null) {
                            viewModelView37Text = viewModel.view37Text;
                        }
                        updateRegistration(15, viewModelView37Text);
                        if (viewModelView37Text != null) {
                            viewModelView37TextGet = viewModelView37Text.get();
                        }
                }
                // Bits 39, 40 and 16: reads view3Text and registers it as local field 16.
                if ((dirtyFlags & 0x18000010000L) != 0) {
                        ObservableField<String> viewModelView3Text = null;
                        if (viewModel != null) {
                            viewModelView3Text = viewModel.view3Text;
                        }
                        updateRegistration(16, viewModelView3Text);
                        if (viewModelView3Text != null) {
                            viewModelView3TextGet = viewModelView3Text.get();
                        }
                }
                // Bits 39, 40 and 17: reads view47Text and registers it as local field 17.
                if ((dirtyFlags & 0x18000020000L) != 0) {
                        ObservableField<String> viewModelView47Text = null;
                        if (viewModel != null) {
                            viewModelView47Text = viewModel.view47Text;
                        }
                        updateRegistration(17, viewModelView47Text);
                        if (viewModelView47Text != null) {
                            viewModelView47TextGet = viewModelView47Text.get();
                        }
                }
                // Bits 39, 40 and 18: reads view31Text and registers it as local field 18.
                if ((dirtyFlags & 0x18000040000L) != 0) {
                        ObservableField<String> viewModelView31Text = null;
                        if (viewModel != null) {
                            viewModelView31Text = viewModel.view31Text;
                        }
                        updateRegistration(18, viewModelView31Text);
                        if (viewModelView31Text != null) {
                            viewModelView31TextGet = viewModelView31Text.get();
                        }
                }
                // Bits 39, 40 and 19: reads view21Text and registers it as local field 19.
                if ((dirtyFlags & 0x18000080000L) != 0) {
                        ObservableField<String> viewModelView21Text = null;
                        if (viewModel != null) {
                            viewModelView21Text = viewModel.view21Text;
                        }
                        updateRegistration(19, viewModelView21Text);
                        if (viewModelView21Text != null) {
                            viewModelView21TextGet = viewModelView21Text.get();
                        }
                }
                // Bits 39, 40 and 20: reads view69Text and registers it as local field 20.
                if ((dirtyFlags & 0x18000100000L) != 0) {
                        ObservableField<String> viewModelView69Text = null;
                        if (viewModel != null) {
                            viewModelView69Text = viewModel.view69Text;
                        }
                        updateRegistration(20, viewModelView69Text);
                        if (viewModelView69Text != null) {
                            viewModelView69TextGet = viewModelView69Text.get();
                        }
                }
                // Bits 39, 40 and 21: reads view51Text and registers it as local field 21.
                if ((dirtyFlags & 0x18000200000L) != 0) {
                        ObservableField<String> viewModelView51Text = null;
                        if (viewModel != null) {
                            viewModelView51Text = viewModel.view51Text;
                        }
                        updateRegistration(21, viewModelView51Text);
                        if (viewModelView51Text != null) {
                            viewModelView51TextGet = viewModelView51Text.get();
                        }
                }
                // Bits 39, 40 and 22: reads view41Text and registers it as local field 22.
                if ((dirtyFlags & 0x18000400000L) != 0) {
                        ObservableField<String> viewModelView41Text = null;
                        if (viewModel != null) {
                            viewModelView41Text = viewModel.view41Text;
                        }
                        updateRegistration(22, viewModelView41Text);
                        if (viewModelView41Text != null) {
                            viewModelView41TextGet = viewModelView41Text.get();
                        }
                }
                // Bits 39, 40 and 23: reads view65Text and registers it as local field 23.
                if ((dirtyFlags & 0x18000800000L) != 0) {
                        ObservableField<String> viewModelView65Text = null;
                        if (viewModel != null) {
                            viewModelView65Text = viewModel.view65Text;
                        }
                        updateRegistration(23, viewModelView65Text);
                        if (viewModelView65Text != null) {
                            viewModelView65TextGet = viewModelView65Text.get();
                        }
                }
                // Bits 39, 40 and 24: reads view57Text and registers it as local field 24.
                if ((dirtyFlags & 0x18001000000L) != 0) {
                        ObservableField<String> viewModelView57Text = null;
                        if (viewModel != null) {
                            viewModelView57Text = viewModel.view57Text;
                        }
                        updateRegistration(24, viewModelView57Text);
                        if (viewModelView57Text != null) {
                            viewModelView57TextGet = viewModelView57Text.get();
                        }
                }
                // Bits 39, 40 and 25: reads view9Text and registers it as local field 25.
                if ((dirtyFlags & 0x18002000000L) != 0) {
                        ObservableField<String> viewModelView9Text = null;
                        if (viewModel != null) {
                            viewModelView9Text = viewModel.view9Text;
                        }
                        updateRegistration(25, viewModelView9Text);
                        if (viewModelView9Text != null) {
                            viewModelView9TextGet = viewModelView9Text.get();
                        }
                }
                // Bits 39, 40 and 26: reads view35Text and registers it as local field 26.
                if ((dirtyFlags & 0x18004000000L) != 0) {
                        ObservableField<String> viewModelView35Text = null;
                        if (viewModel != null) {
                            viewModelView35Text = viewModel.view35Text;
                        }
                        updateRegistration(26, viewModelView35Text);
                        if (viewModelView35Text != null) {
                            viewModelView35TextGet = viewModelView35Text.get();
                        }
                }
                // Bits 39, 40 and 27: reads view67Text and registers it as local field 27.
                if ((dirtyFlags & 0x18008000000L) != 0) {
                        ObservableField<String> viewModelView67Text = null;
                        if (viewModel != null) {
                            viewModelView67Text = viewModel.view67Text;
                        }
                        updateRegistration(27, viewModelView67Text);
                        if (viewModelView67Text != null) {
                            viewModelView67TextGet = viewModelView67Text.get();
                        }
                }
                // Bits 39, 40 and 28: reads view13Text and registers it as local field 28.
                if ((dirtyFlags & 0x18010000000L) != 0) {
                        ObservableField<String> viewModelView13Text = null;
                        if (viewModel != null) {
                            viewModelView13Text = viewModel.view13Text;
                        }
                        updateRegistration(28, viewModelView13Text);
                        if (viewModelView13Text != null) {
                            viewModelView13TextGet = viewModelView13Text.get();
                        }
                }
                // Bits 39, 40 and 29: reads view27Text and registers it as local field 29.
                if ((dirtyFlags & 0x18020000000L) != 0) {
                        ObservableField<String> viewModelView27Text = null;
                        if (viewModel != null) {
                            viewModelView27Text = viewModel.view27Text;
                        }
                        updateRegistration(29, viewModelView27Text);
                        if (viewModelView27Text != null) {
                            viewModelView27TextGet = viewModelView27Text.get();
                        }
                }
                // Bits 39, 40 and 30: reads view39Text and registers it as local field 30. Id 31
                // is skipped because the header owns it.
                if ((dirtyFlags & 0x18040000000L) != 0) {
                        ObservableField<String> viewModelView39Text = null;
                        if (viewModel != null) {
                            viewModelView39Text = viewModel.view39Text;
                        }
                        updateRegistration(30, viewModelView39Text);
                        if (viewModelView39Text != null) {
                            viewModelView39TextGet = viewModelView39Text.get();
                        }
                }
                // Bits 39, 40 and 32: 0x18100000000 reads view71Text and registers it as local
                // field 32.
                if ((dirtyFlags & 0x18100000000L) != 0) {
                        ObservableField<String> viewModelView71Text = null;
                        if (viewModel != null) {
                            viewModelView71Text = viewModel.view71Text;
                        }
                        updateRegistration(32, viewModelView71Text);
                        if (viewModelView71Text != null) {
                            viewModelView71TextGet = viewModelView71Text.get();
                        }
                }
                // Bits 39, 40 and 33: reads view45Text and registers it as local field 33.
                if ((dirtyFlags & 0x18200000000L) != 0) {
                        ObservableField<String> viewModelView45Text = null;
                        if (viewModel != null) {
                            viewModelView45Text = viewModel.view45Text;
                        }
                        updateRegistration(33, viewModelView45Text);
                        if (viewModelView45Text != null) {
                            viewModelView45TextGet = viewModelView45Text.get();
                        }
                }
                // Bits 39, 40 and 34: reads view43Text and registers it as local field 34.
                if ((dirtyFlags & 0x18400000000L) != 0) {
                        ObservableField<String> viewModelView43Text = null;
                        if (viewModel != null) {
                            viewModelView43Text = viewModel.view43Text;
                        }
                        updateRegistration(34, viewModelView43Text);
                        if (viewModelView43Text != null) {
                            viewModelView43TextGet = viewModelView43Text.get();
                        }
                }
                // Bits 39, 40 and 35: reads view55Text and registers it as local field 35.
                if ((dirtyFlags & 0x18800000000L) != 0) {
                        ObservableField<String> viewModelView55Text = null;
                        if (viewModel != null) {
                            viewModelView55Text = viewModel.view55Text;
                        }
                        updateRegistration(35, viewModelView55Text);
                        if (viewModelView55Text != null) {
                            viewModelView55TextGet = viewModelView55Text.get();
                        }
                }
                // 0x19000000000 is bit 36 plus bits 39 and 40: reads view29Text and registers it
                // as local field 36.
                if ((dirtyFlags & 0x19000000000L) != 0) {
                        ObservableField<String> viewModelView29Text = null;
                        if (viewModel != null) {
                            viewModelView29Text = viewModel.view29Text;
                        }
                        updateRegistration(36, viewModelView29Text);
                        if (viewModelView29Text != null) {
                            viewModelView29TextGet = viewModelView29Text.get();
                        }
                }
                // 0x1a000000000 is bit 37 plus bits 39 and 40: reads view7Text and registers it as
                // local field 37, the last registration.
                if ((dirtyFlags & 0x1a000000000L) != 0) {
                        ObservableField<String> viewModelView7Text = null;
                        if (viewModel != null) {
                            viewModelView7Text = viewModel.view7Text;
                        }
                        updateRegistration(37, viewModelView7Text);
                        if (viewModelView7Text != null) {
                            viewModelView7TextGet = viewModelView7Text.get();
                        }
                }
        }

        // 0x14000000000 is bits 38 and 40, so the header receives the listener when setListener
        // runs or on a full rebind, and not when only the view model changes.
        if ((dirtyFlags & 0x14000000000L) != 0) {
            this.llHeader.setOnClick(listener);
        }
        // Runs for the same bits 39 and 40 that loaded the commands, so each view gets a command
        // from the current view model, or null if there is none. The third argument is false for
        // all 42 calls.
        if ((dirtyFlags & 0x18000000000L) != 0) {
            ViewBindingAdapters.onClickCommand(this.llSettingLosspreventTransactionKeepdays, viewModelTransactionKeepdaysClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.llSettingProductLossMaolinkConfig, viewModelMaolinkConfigClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.llSettingProductLossMaolinkIp, viewModelMaolinkIpClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.llSettingProductLossMaolinkLicense, viewModelMaolinkLicenseClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView10, viewModelView10ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView12, viewModelView12ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView14, viewModelView14ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView16, viewModelView16ClickCommand, false);
            // mboundView17 is a TextView and receives view16ClickCommand, the same command object
            // as mboundView16.
            ViewBindingAdapters.onClickCommand(this.mboundView17, viewModelView16ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView18, viewModelView18ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView2, viewModelView2ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView20, viewModelView20ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView22, viewModelView22ClickCommand, false);
            // mboundView23 receives view22ClickCommand, the same command as mboundView22.
            ViewBindingAdapters.onClickCommand(this.mboundView23, viewModelView22ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView24, viewModelView24ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView26, viewModelView26ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView28, viewModelView28ClickCommand, false);
            // mboundView29 receives view28ClickCommand, shared with mboundView28.
            ViewBindingAdapters.onClickCommand(this.mboundView29, viewModelView28ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView30, viewModelView30ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView32, viewModelView32ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView34, viewModelView34ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView36, viewModelView36ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView38, viewModelView38ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView4, viewModelView4ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView40, viewModelView40ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView42, viewModelView42ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView44, viewModelView44ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView46, viewModelView46ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView48, viewModelView48ClickCommand, false);
            // mboundView49 receives view48ClickCommand, shared with mboundView48.
            ViewBindingAdapters.onClickCommand(this.mboundView49, viewModelView48ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView50, viewModelView50ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView52, viewModelView52ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView54, viewModelView54ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView56, viewModelView56ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView58, viewModelView58ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView6, viewModelView6ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView60, viewModelView60ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView62, viewModelView62ClickCommand, false);
            // mboundView63 receives view62ClickCommand, shared with mboundView62.
            ViewBindingAdapters.onClickCommand(this.mboundView63, viewModelView62ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView64, viewModelView64ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView68, viewModelView68ClickCommand, false);
            ViewBindingAdapters.onClickCommand(this.mboundView8, viewModelView8ClickCommand, false);
        }
        // Bits 39, 40 and 3 write view11Text into mboundView11. This call comes before the watcher
        // below is attached, so on the first pass it cannot trigger textView11Listener. For the
        // views that follow, the watcher is already in place when their text is first set.
        if ((dirtyFlags & 0x18000000008L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, viewModelView11TextGet);
        }
        // Bit 40 alone is set only by invalidateAll, so the 37 watchers are attached on a full
        // rebind and not again on each setViewModel. The before, on and after callbacks are null,
        // so each watcher only calls its InverseBindingListener.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            // Each watcher reports to the listener with the same number, for example mboundView11
            // to textView11Listener. That listener writes into view11Text, registered as local
            // field 3.
            TextViewBindingAdapter.setTextWatcher(this.mboundView11, null, null, null, textView11Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView13, null, null, null, textView13Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView15, null, null, null, textView15Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView17, null, null, null, textView17Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView19, null, null, null, textView19Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView21, null, null, null, textView21Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView23, null, null, null, textView23Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView25, null, null, null, textView25Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView27, null, null, null, textView27Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView29, null, null, null, textView29Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, textView3Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView31, null, null, null, textView31Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView33, null, null, null, textView33Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView35, null, null, null, textView35Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView37, null, null, null, textView37Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView39, null, null, null, textView39Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView41, null, null, null, textView41Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView43, null, null, null, textView43Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView45, null, null, null, textView45Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView47, null, null, null, textView47Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView49, null, null, null, textView49Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, textView5Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView51, null, null, null, textView51Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView53, null, null, null, textView53Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView55, null, null, null, textView55Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView57, null, null, null, textView57Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView59, null, null, null, textView59Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView61, null, null, null, textView61Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView63, null, null, null, textView63Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView65, null, null, null, textView65Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView67, null, null, null, textView67Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView69, null, null, null, textView69Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, null, null, null, textView7Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView71, null, null, null, textView71Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView73, null, null, null, textView73Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView75, null, null, null, textView75Listener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, null, null, null, textView9Listener);
        }
        // Bits 39, 40 and 28 write view13Text into mboundView13. Here the watcher already exists,
        // so a first-pass setText can call textView13Listener, which stores the same text and
        // leads to one more pass that setText skips because nothing changed.
        if ((dirtyFlags & 0x18010000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, viewModelView13TextGet);
        }
        // Bits 39, 40 and 0 put view15Text, or null if it is missing, into mboundView15.
        if ((dirtyFlags & 0x18000000001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, viewModelView15TextGet);
        }
        // Bits 39, 40 and 13 refresh mboundView17. The view keeps its click command from the
        // earlier step.
        if ((dirtyFlags & 0x18000002000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView17, viewModelView17TextGet);
        }
        if ((dirtyFlags & 0x18000000040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView19, viewModelView19TextGet);
        }
        // Bits 39, 40 and 19 refresh mboundView21 from view21Text.
        if ((dirtyFlags & 0x18000080000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView21, viewModelView21TextGet);
        }
        if ((dirtyFlags & 0x18000004000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView23, viewModelView23TextGet);
        }
        if ((dirtyFlags & 0x18000001000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView25, viewModelView25TextGet);
        }
        if ((dirtyFlags & 0x18020000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView27, viewModelView27TextGet);
        }
        // The mask with bit 36 refreshes mboundView29. It is the same mask as the read of
        // view29Text, so the local read there is the value written here.
        if ((dirtyFlags & 0x19000000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView29, viewModelView29TextGet);
        }
        // Bits 39, 40 and 16 refresh mboundView3, the lowest-numbered text view.
        if ((dirtyFlags & 0x18000010000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelView3TextGet);
        }
        if ((dirtyFlags & 0x18000040000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView31, viewModelView31TextGet);
        }
        if ((dirtyFlags & 0x18000000200L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView33, viewModelView33TextGet);
        }
        if ((dirtyFlags & 0x18004000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView35, viewModelView35TextGet);
        }
        if ((dirtyFlags & 0x18000008000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView37, viewModelView37TextGet);
        }
        // Bits 39, 40 and 30 refresh mboundView39 from view39Text.
        if ((dirtyFlags & 0x18040000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView39, viewModelView39TextGet);
        }
        if ((dirtyFlags & 0x18000400000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView41, viewModelView41TextGet);
        }
        if ((dirtyFlags & 0x18400000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView43, viewModelView43TextGet);
        }
        if ((dirtyFlags & 0x18200000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView45, viewModelView45TextGet);
        }
        if ((dirtyFlags & 0x18000020000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView47, viewModelView47TextGet);
        }
        // Bits 39, 40 and 8 refresh mboundView49, a view that is both clickable and editable.
        if ((dirtyFlags & 0x18000000100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView49, viewModelView49TextGet);
        }
        if ((dirtyFlags & 0x18000000004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelView5TextGet);
        }
        if ((dirtyFlags & 0x18000200000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView51, viewModelView51TextGet);
        }
        if ((dirtyFlags & 0x18000000010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView53, viewModelView53TextGet);
        }
        // Bits 39, 40 and 35 refresh mboundView55 from view55Text.
        if ((dirtyFlags & 0x18800000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView55, viewModelView55TextGet);
        }
        if ((dirtyFlags & 0x18001000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView57, viewModelView57TextGet);
        }
        if ((dirtyFlags & 0x18000000020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView59, viewModelView59TextGet);
        }
        if ((dirtyFlags & 0x18000000080L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView61, viewModelView61TextGet);
        }
        // Bits 39, 40 and 10 refresh mboundView63, which shares its row's click command.
        if ((dirtyFlags & 0x18000000400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView63, viewModelView63TextGet);
        }
        if ((dirtyFlags & 0x18000800000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView65, viewModelView65TextGet);
        }
        if ((dirtyFlags & 0x18008000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView67, viewModelView67TextGet);
        }
        if ((dirtyFlags & 0x18000100000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView69, viewModelView69TextGet);
        }
        // The mask with bit 37 refreshes mboundView7 from view7Text, the highest field id.
        if ((dirtyFlags & 0x1a000000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelView7TextGet);
        }
        // Bits 39, 40 and 32 refresh mboundView71, the first field stored above bit 31.
        if ((dirtyFlags & 0x18100000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView71, viewModelView71TextGet);
        }
        if ((dirtyFlags & 0x18000000002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView73, viewModelView73TextGet);
        }
        if ((dirtyFlags & 0x18000000800L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView75, viewModelView75TextGet);
        }
        // Bits 39, 40 and 25 refresh mboundView9, the last text view this pass writes.
        if ((dirtyFlags & 0x18002000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelView9TextGet);
        }
        // Runs the header binding's pending work after all of this binding's views are set. It
        // happens on every pass, including one caused only by the header's bit 31.
        executeBindingsOn(llHeader);
    }
}
