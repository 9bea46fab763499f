/*
 * Binds the views of the FabuActivity layout to the activity's fields and sends clicks on most of
 * them to its single onViewClicked handler. inject looks up each id in source through the
 * ButterKnife Finder. It casts each view to the type of its field and stores it on target. For
 * clickable views it also installs a DebouncingOnClickListener that forwards to
 * target.onViewClicked. reset sets those same fields back to null, so inject must run after the
 * layout exists and before the activity reads any field.
 */
package com.teltarix.zhihu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;
import com.teltarix.zhihu.views.ColorPickerView;
import com.teltarix.zhihu.views.RichEditor;

/**
 * The bound T extends FabuActivity lets the same field writes and click forwarding work for
 * FabuActivity or any subclass of it, since only fields declared on FabuActivity are touched.
 */
public class FabuActivity$$ViewInjector<T extends FabuActivity> implements ButterKnife.Injector<T>{
    /**
     * source is the container passed to every Finder call. Each description string names the
     * field, and where present the method, so a required view that is missing produces an error
     * saying what needed it.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every id that needs both a field and a listener, so the listener goes
        // onto the exact instance that was stored on target.
        View view;
        // Plain field binding: findRequiredView fails if the id is absent, and castView checks the
        // view against LinearLayout, so a layout or type mismatch surfaces here rather than later
        // inside the activity.
        target.llColorView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_main_color, "field 'llColorView'"), R.id.ll_main_color, "field 'llColorView'");
        target.ll_gener = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_gener, "field 'll_gener'"), R.id.ll_gener, "field 'll_gener'");
        // For ids with a click handler, the view is fetched once, stored on the field and then
        // given the listener. The description names both uses, so a missing view reports both.
        view = (View) finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        target.backLayout = (LinearLayout) finder.castView(view, R.id.back_layout, "field 'backLayout'");
        // DebouncingOnClickListener suppresses rapid repeat clicks across debounced views until
        // the current click is handled, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                // Every clickable id goes to the same handler; onViewClicked tells them apart by
                // view.getId().
                target.onViewClicked(v);
            }
        });
        // The title label is bound without a listener; setData fills it from the intent.
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        // The OK label in the title bar is clickable and starts the publish path in onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.tetle_tv_ok, "field 'tetleTvOk' and method 'onViewClicked'");
        target.tetleTvOk = (TextView) finder.castView(view, R.id.tetle_tv_ok, "field 'tetleTvOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Text inputs get no listener; the activity reads edHref for the generate action and
        // edTitle when publishing.
        target.edHref = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_href, "field 'edHref'"), R.id.ed_href, "field 'edHref'");
        // The generate button sends the edHref text to the server from onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.tv_gener, "field 'tvGener' and method 'onViewClicked'");
        target.tvGener = (TextView) finder.castView(view, R.id.tv_gener, "field 'tvGener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edTitle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ed_title, "field 'edTitle'"), R.id.ed_title, "field 'edTitle'");
        // The editor must be a RichEditor in the layout, because castView rejects any other type.
        // Every formatting button below acts on it.
        target.mEditor = (RichEditor) finder.castView((View) finder.findRequiredView(source, R.id.re_main_editor, "field 'mEditor'"), R.id.re_main_editor, "field 'mEditor'");
        // The image button leads to the permission request and then the photo picker.
        view = (View) finder.findRequiredView(source, R.id.button_image, "field 'buttonImage' and method 'onViewClicked'");
        target.buttonImage = (ImageView) finder.castView(view, R.id.button_image, "field 'buttonImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button_outdent, "field 'buttonOutdent' and method 'onViewClicked'");
        target.buttonOutdent = (TextView) finder.castView(view, R.id.button_outdent, "field 'buttonOutdent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button_bold, "field 'buttonBold' and method 'onViewClicked'");
        target.buttonBold = (ImageView) finder.castView(view, R.id.button_bold, "field 'buttonBold'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_head, "field 'tvHead' and method 'onViewClicked'");
        target.tvHead = (TextView) finder.castView(view, R.id.tv_head, "field 'tvHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This button both opens and closes the color palette and shows the last picked color as
        // its background.
        view = (View) finder.findRequiredView(source, R.id.button_text_color, "field 'buttonTextColor' and method 'onViewClicked'");
        target.buttonTextColor = (TextView) finder.castView(view, R.id.button_text_color, "field 'buttonTextColor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button_list_ol, "field 'buttonListOl' and method 'onViewClicked'");
        target.buttonListOl = (ImageView) finder.castView(view, R.id.button_list_ol, "field 'buttonListOl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button_list_ul, "field 'buttonListUl' and method 'onViewClicked'");
        target.buttonListUl = (ImageView) finder.castView(view, R.id.button_list_ul, "field 'buttonListUl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button_underline, "field 'buttonUnderline' and method 'onViewClicked'");
        target.buttonUnderline = (ImageView) finder.castView(view, R.id.button_underline, "field 'buttonUnderline'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button_italic, "field 'buttonItalic' and method 'onViewClicked'");
        target.buttonItalic = (ImageView) finder.castView(view, R.id.button_italic, "field 'buttonItalic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button_align_left, "field 'buttonAlignLeft' and method 'onViewClicked'");
        target.buttonAlignLeft = (ImageView) finder.castView(view, R.id.button_align_left, "field 'buttonAlignLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button_align_center, "field 'buttonAlignCenter' and method 'onViewClicked'");
        target.buttonAlignCenter = (ImageView) finder.castView(view, R.id.button_align_center, "field 'buttonAlignCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button_align_right, "field 'buttonAlignRight' and method 'onViewClicked'");
        target.buttonAlignRight = (ImageView) finder.castView(view, R.id.button_align_right, "field 'buttonAlignRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.action_strikethrough, "field 'actionStrikethrough' and method 'onViewClicked'");
        target.actionStrikethrough = (ImageView) finder.castView(view, R.id.action_strikethrough, "field 'actionStrikethrough'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The color picker is bound without a click listener; initColorPicker in the activity
        // installs its change listener.
        target.cpvMainColor = (ColorPickerView) finder.castView((View) finder.findRequiredView(source, R.id.cpv_main_color, "field 'cpvMainColor'"), R.id.cpv_main_color, "field 'cpvMainColor'");
        // Undo has both a field and a listener, unlike redo below.
        view = (View) finder.findRequiredView(source, R.id.action_undo, "field 'actionUndo' and method 'onViewClicked'");
        target.actionUndo = (ImageView) finder.castView(view, R.id.action_undo, "field 'actionUndo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three heading labels tvHead, tvHead2 and tvHead3 are handled as a mutually exclusive
        // group in onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.tv_head2, "field 'tvHead2' and method 'onViewClicked'");
        target.tvHead2 = (TextView) finder.castView(view, R.id.tv_head2, "field 'tvHead2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_head3, "field 'tvHead3' and method 'onViewClicked'");
        target.tvHead3 = (TextView) finder.castView(view, R.id.tv_head3, "field 'tvHead3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // action_redo is clickable but has no field, so it is looked up only to attach the
        // listener, and reset has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.action_redo, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears every field that inject assigned, in the same order, so the activity stops holding
     * view references. The listeners stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.llColorView = null;
        target.ll_gener = null;
        target.backLayout = null;
        target.titleText = null;
        target.tetleTvOk = null;
        target.edHref = null;
        target.tvGener = null;
        target.edTitle = null;
        target.mEditor = null;
        target.buttonImage = null;
        target.buttonOutdent = null;
        target.buttonBold = null;
        target.tvHead = null;
        target.buttonTextColor = null;
        target.buttonListOl = null;
        target.buttonListUl = null;
        target.buttonUnderline = null;
        target.buttonItalic = null;
        target.buttonAlignLeft = null;
        target.buttonAlignCenter = null;
        target.buttonAlignRight = null;
        target.actionStrikethrough = null;
        target.cpvMainColor = null;
        target.actionUndo = null;
        target.tvHead2 = null;
        target.tvHead3 = null;
    }
}
