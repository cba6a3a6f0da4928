/*
 * Keeps the set of open screens and emits a new state on every add or remove, naming the changed
 * screen as the invoked one.
 */
package survey.condition

import observable.BehaviorObservable
import observable.Observable

class ScreenStateHolder {

    val screenObservable: Observable<CurrentScreensState> = BehaviorObservable()
    private var screens = setOf<String>()

    fun addScreen(screen: String) {
        screens = screens.plus(screen)
        screenObservable.emit(CurrentScreensState(screens, screen))
    }

    fun removeScreen(screen: String) {
        screens = screens.minus(screen)
        screenObservable.emit(CurrentScreensState(screens, screen))
    }
}
