/*
 * ButterKnife view binding for SrNoListActivity: the constructor fills the header stub, list view
 * and button fields from the given view, and unbind clears them.
 */
package mellero.monish.materialoutwardregister;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SrNoListActivity_ViewBinding implements Unbinder {
  private SrNoListActivity target;

  public SrNoListActivity_ViewBinding(SrNoListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SrNoListActivity_ViewBinding(SrNoListActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type.
    target.vsHeader = Utils.findRequiredViewAsType(source, R.id.vsHeader, "field 'vsHeader'", ViewStub.class);
    target.list_records = Utils.findRequiredViewAsType(source, R.id.list_records, "field 'list_records'", ListView.class);
    target.btnShow = Utils.findRequiredViewAsType(source, R.id.btnShow, "field 'btnShow'", Button.class);
  }

  @Override
  public void unbind() {
    SrNoListActivity target = this.target;
    // A second unbind call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsHeader = null;
    target.list_records = null;
    target.btnShow = null;
  }
}
