/*
 * Fills the activity's five annotated view fields from a view tree, using the window's decor view
 * when none is given. unbind then nulls those fields and can run only once.
 */
package mellero.monish.materialoutwardregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ListOfChallanActivity_ViewBinding implements Unbinder {
  private ListOfChallanActivity target;

  @UiThread
  public ListOfChallanActivity_ViewBinding(ListOfChallanActivity target) {
    // The decor view serves as the root, so the ids are searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListOfChallanActivity_ViewBinding(ListOfChallanActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.vsHeader = Utils.findRequiredViewAsType(source, R.id.vsHeader, "field 'vsHeader'", ViewStub.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.btnShow = Utils.findRequiredViewAsType(source, R.id.btnShow, "field 'btnShow'", Button.class);
    target.inputSearch = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'inputSearch'", EditText.class);
    target.textviewocunt = Utils.findRequiredViewAsType(source, R.id.textviewocunt, "field 'textviewocunt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOfChallanActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so that a repeated call is detected by the check above.
    this.target = null;

    target.vsHeader = null;
    target.myRecyclerView = null;
    target.btnShow = null;
    target.inputSearch = null;
    target.textviewocunt = null;
  }
}
