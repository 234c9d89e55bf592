/*
 * Configures a BRV BindingAdapter for UserTag items, registering item_user_tag_unfo as their
 * layout and UserTagCardBinder as the bind callback.
 */
package os.imlive.main.ui.me.info.activity

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import os.imlive.main.R
import os.imlive.main.data.model.UserTag

object UserTagSetup : Function2<BindingAdapter, RecyclerView, Unit> {

  override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
      setup.apply {
          // UserTag is checked by reflection: an interface goes through addInterfaceType, while a
          // concrete class is keyed in typePool directly.
          if (Modifier.isInterface(UserTag::class.java.modifiers)) {
              UserTag::class.java.addInterfaceType(
                  UserTagLayoutInterface(R.layout.item_user_tag_unfo)
              )
          } else {
              typePool[UserTag::class.java] =
                  UserTagLayoutConcrete(R.layout.item_user_tag_unfo)
          }

          onBind(UserTagCardBinder)
      }
  }
}
