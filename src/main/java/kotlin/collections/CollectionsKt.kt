package kotlin.collections

import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

/** Facade that forwards each collection helper to its implementation. */
class CollectionsKt private constructor() : CollectionsKt___CollectionsKt() {
    /**
     * Static forwarders; the implementations are split across several CollectionsKt__ and
     * CollectionsKt___ classes, and each member names its own source.
     */
    companion object {
        @JvmStatic
        fun <T> b(element: T): List<T> = CollectionsKt__CollectionsJVMKt.b(element)

        @JvmStatic
        fun d(collection: Collection<*>): IntRange = CollectionsKt__CollectionsKt.d(collection)

        @JvmStatic
        fun <T> f(vararg elements: T): List<T> = CollectionsKt__CollectionsKt.f(*elements)

        /**
         * Declared Nothing, so the forwarded call never completes normally and code after a call
         * to g is unreachable.
         */
        @JvmStatic
        fun g(): Nothing {
            CollectionsKt__CollectionsKt.g()
        }

        @JvmStatic
        fun <T> h(iterable: Iterable<T>, defaultValue: Int): Int =
            CollectionsKt__IterablesKt.h(iterable, defaultValue)

        @JvmStatic
        fun <T> i(iterable: Iterable<T>): Collection<T> = CollectionsKt__IterablesKt.i(iterable)

        @JvmStatic
        fun <T : Comparable<T>> k(list: MutableList<T>) {
            CollectionsKt__MutableCollectionsJVMKt.k(list)
        }

        @JvmStatic
        fun <T> l(list: MutableList<T>, comparator: Comparator<in T>) {
            CollectionsKt__MutableCollectionsJVMKt.l(list, comparator)
        }

        @JvmStatic
        fun <T> q(iterable: Iterable<T>): Sequence<T> = CollectionsKt___CollectionsKt.q(iterable)

        /**
         * All nine arguments, nullable ones included, are passed through unchanged and in the same
         * order.
         */
        @JvmStatic
        fun t(
            iterable: Iterable<*>?,
            firstText: CharSequence?,
            secondText: CharSequence?,
            thirdText: CharSequence?,
            count: Int,
            extraText: CharSequence?,
            function: Function1<*, *>?,
            flags: Int,
            marker: Any?
        ): String = CollectionsKt___CollectionsKt.t(
            iterable, firstText, secondText, thirdText, count, extraText, function, flags, marker
        )

        @JvmStatic
        fun <T> u(iterable: Iterable<T>): T = CollectionsKt___CollectionsKt.u(iterable)
    }
}
