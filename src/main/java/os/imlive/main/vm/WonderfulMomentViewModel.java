/*
 * Empty ViewModel that adds no members to the ViewModel base class.
 */
package os.imlive.main.vm;

import androidx.lifecycle.ViewModel;

public class WonderfulMomentViewModel extends ViewModel {
}
