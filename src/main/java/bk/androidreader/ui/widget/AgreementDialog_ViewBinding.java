/*
 * Wires an AgreementDialog to its layout. The constructor finds the scroll view, agreement view,
 * accept button and progress bar inside the given source view and stores them in the dialog's
 * fields. Clicks on the accept button go to the dialog's widgetClick through a debouncing
 * listener. unbind reverses this exactly once, nulling the fields and removing the click listener.
 */
package bk.androidreader.ui.widget;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import bk.androidreader.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View btnAcceptView;

  @UiThread
  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'scrollView'", NestedScrollView.class);
    target.agreementView = Utils.findRequiredViewAsType(source, R.id.agreementView, "field 'agreementView'", BkAgreementView.class);
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'widgetClick'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", AppCompatButton.class);
    // Kept here so unbind can still detach the click listener after the target's own button field
    // has been cleared.
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingView'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    AgreementDialog target = this.target;
    // A second unbind call fails here because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.agreementView = null;
    target.btnAccept = null;
    target.loadingView = null;

    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
  }
}
