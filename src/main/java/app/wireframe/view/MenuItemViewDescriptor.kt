package app.wireframe.view

import app.ext.findClass

/**
 * [ViewDescriptor] implementation for `androidx.appcompat.view.menu.ListMenuItemView` views
 *
 */
internal open class MenuItemViewDescriptor : LinearLayoutDescriptor() {

  private val viewClass: Class<*>? = findClass("androidx.appcompat.view.menu.ListMenuItemView")

  override val intendedClass: Class<*>?
    get() = viewClass

}
