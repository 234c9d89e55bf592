/*
 * Empty class whose only role is to carry the data-binding build-info annotation.
 */
package os.imlive.main;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
