/*
 * Binds the views of AnserActivity's layout to its fields and sets up click handling, using
 * ButterKnife's Finder against a source such as the activity or a root view. inject looks up each
 * id, casts the view to the field's type and stores it. For most buttons it also attaches a
 * DebouncingOnClickListener that passes the view to the activity's single onViewClicked(View),
 * which then dispatches on the view id. reset undoes only the field half by nulling the
 * references. If a lookup throws, the fields assigned before it stay set.
 */
package com.teltarix.zhihu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teltarix.zhihu.R;

/**
 * Typed on T extends AnserActivity so it also serves subclasses. It writes the activity's fields
 * directly, which works because they are declared without an access modifier in this package.
 */
public class AnserActivity$$ViewInjector<T extends com.teltarix.zhihu.activity.AnserActivity> implements ButterKnife.Injector<T> {
    /**
     * Clears every field bound in inject so the activity keeps no view references. Click listeners
     * already set on the views are not removed here. action_redo has no field, so there is nothing
     * to clear for it.
     */
    @Override 
    public void reset(T target) {
        target.backLayout = null;
        target.titleText = null;
        target.tetleTvOk = null;
        target.mEditor = null;
        target.buttonImage = null;
        target.buttonOutdent = null;
        target.cpvMainColor = null;
        target.llMainColor = null;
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
        target.actionUndo = null;
        target.tvHead2 = null;
        target.tvHead3 = null;
      }

    /**
     * Every listed id must be present in source, because findRequiredView fails instead of
     * returning null. Its description string, e.g. "field 'backLayout' and method
     * 'onViewClicked'", names in the error message what needed the view.
     */
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that also gets a listener, so one lookup serves both the cast and
        // setOnClickListener.
        View view;
        view = finder.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onViewClicked'");
        // castView converts the view to the field's type, LinearLayout here, and fails with this
        // description if the layout holds another widget type under that id.
        target.backLayout = finder.castView(view, R.id.back_layout, "field 'backLayout'");
        // DebouncingOnClickListener ignores further clicks for a short moment after one is
        // handled, so a quick double tap does not, for example, run finish() or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            // Every bound button arrives here with the view itself, so the activity can tell them
            // apart only by getId().
            target.onViewClicked(v);
          }
        });
        // Fields with no click method use one nested lookup and cast and get no listener.
        target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'"), R.id.title_text, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.tetle_tv_ok, "field 'tetleTvOk' and method 'onViewClicked'");
        target.tetleTvOk = finder.castView(view, R.id.tetle_tv_ok, "field 'tetleTvOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        // The editor is bound only as a field; the activity observes it through the listeners it
        // sets in initEditor.
        target.mEditor = finder.castView((View) finder.findRequiredView(source, R.id.re_main_editor, "field 'mEditor'"), R.id.re_main_editor, "field 'mEditor'");
        view = finder.findRequiredView(source, R.id.button_image, "field 'buttonImage' and method 'onViewClicked'");
        target.buttonImage = finder.castView(view, R.id.button_image, "field 'buttonImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.button_outdent, "field 'buttonOutdent' and method 'onViewClicked'");
        target.buttonOutdent = finder.castView(view, R.id.button_outdent, "field 'buttonOutdent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        // The colour picker and its container get no click handling here; the activity drives them
        // through the colour button and the picker's own change listener.
        target.cpvMainColor = finder.castView((View) finder.findRequiredView(source, R.id.cpv_main_color, "field 'cpvMainColor'"), R.id.cpv_main_color, "field 'cpvMainColor'");
        target.llMainColor = finder.castView((View) finder.findRequiredView(source, R.id.ll_main_color, "field 'llMainColor'"), R.id.ll_main_color, "field 'llMainColor'");
        view = finder.findRequiredView(source, R.id.button_bold, "field 'buttonBold' and method 'onViewClicked'");
        target.buttonBold = finder.castView(view, R.id.button_bold, "field 'buttonBold'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead' and method 'onViewClicked'");
        target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.button_text_color, "field 'buttonTextColor' and method 'onViewClicked'");
        target.buttonTextColor = finder.castView(view, R.id.button_text_color, "field 'buttonTextColor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.button_list_ol, "field 'buttonListOl' and method 'onViewClicked'");
        target.buttonListOl = finder.castView(view, R.id.button_list_ol, "field 'buttonListOl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.button_list_ul, "field 'buttonListUl' and method 'onViewClicked'");
        target.buttonListUl = finder.castView(view, R.id.button_list_ul, "field 'buttonListUl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.button_underline, "field 'buttonUnderline' and method 'onViewClicked'");
        target.buttonUnderline = finder.castView(view, R.id.button_underline, "field 'buttonUnderline'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.button_italic, "field 'buttonItalic' and method 'onViewClicked'");
        target.buttonItalic = finder.castView(view, R.id.button_italic, "field 'buttonItalic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.button_align_left, "field 'buttonAlignLeft' and method 'onViewClicked'");
        target.buttonAlignLeft = finder.castView(view, R.id.button_align_left, "field 'buttonAlignLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.button_align_center, "field 'buttonAlignCenter' and method 'onViewClicked'");
        target.buttonAlignCenter = finder.castView(view, R.id.button_align_center, "field 'buttonAlignCenter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.button_align_right, "field 'buttonAlignRight' and method 'onViewClicked'");
        target.buttonAlignRight = finder.castView(view, R.id.button_align_right, "field 'buttonAlignRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.action_strikethrough, "field 'actionStrikethrough' and method 'onViewClicked'");
        target.actionStrikethrough = finder.castView(view, R.id.action_strikethrough, "field 'actionStrikethrough'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.action_undo, "field 'actionUndo' and method 'onViewClicked'");
        target.actionUndo = finder.castView(view, R.id.action_undo, "field 'actionUndo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_head2, "field 'tvHead2' and method 'onViewClicked'");
        target.tvHead2 = finder.castView(view, R.id.tv_head2, "field 'tvHead2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_head3, "field 'tvHead3' and method 'onViewClicked'");
        target.tvHead3 = finder.castView(view, R.id.tv_head3, "field 'tvHead3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
        // action_redo gets a listener but no field, so its description names only the method. The
        // activity reacts to it only through onViewClicked.
        view = finder.findRequiredView(source, R.id.action_redo, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            target.onViewClicked(v);
          }
        });
      }
  }
