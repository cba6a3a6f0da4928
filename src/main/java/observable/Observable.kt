package observable

interface Observable<T> {
    fun subscribe(observer: Observer<T>)
    fun unsubscribe(observer: Observer<T>)
    fun emit(value: T)

    interface Observer<T> {
        fun onStateChanged(arg: T)
    }
}
