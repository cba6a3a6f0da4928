package observable

/** Hands the last emitted value to each new observer, then every later one. */
class BehaviorObservable<T> : Observable<T> {
    private val observers = mutableListOf<Observable.Observer<T>>()
    private var last: T? = null

    @Synchronized
    override fun subscribe(observer: Observable.Observer<T>) {
        observers.add(observer)
        last?.let { observer.onStateChanged(it) }
    }

    @Synchronized
    override fun unsubscribe(observer: Observable.Observer<T>) {
        observers.remove(observer)
    }

    @Synchronized
    override fun emit(value: T) {
        last = value
        observers.toList().forEach { it.onStateChanged(value) }
    }
}
