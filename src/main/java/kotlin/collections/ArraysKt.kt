package kotlin.collections

import java.util.HashSet

/** Facade that forwards each array helper to its implementation. */
class ArraysKt private constructor() : ArraysKt___ArraysKt() {
    /**
     * The private constructor blocks instances. Each member is JvmStatic for Java callers and
     * passes its arguments straight through, adding no checks of its own.
     */
    companion object {
        @JvmStatic
        fun A(array: IntArray, element: Int): Int = ArraysKt___ArraysKt.A(array, element)

        @JvmStatic
        fun B(array: LongArray, element: Long): Int = ArraysKt___ArraysKt.B(array, element)

        @JvmStatic
        fun C(array: ShortArray, element: Short): Int = ArraysKt___ArraysKt.C(array, element)

        @JvmStatic
        fun E(array: CharArray): Char = ArraysKt___ArraysKt.E(array)

        @JvmStatic
        fun <T> F(array: Array<out T>): T? = ArraysKt___ArraysKt.F(array)

        @JvmStatic
        fun <T> H(array: Array<out T>): HashSet<T> = ArraysKt___ArraysKt.H(array)

        /**
         * a is the only member forwarding to ArraysKt___ArraysJvmKt; every other member goes to
         * ArraysKt___ArraysKt.
         */
        @JvmStatic
        fun <T> a(array: Array<out T>): List<T> = ArraysKt___ArraysJvmKt.a(array)

        @JvmStatic
        fun d(array: ByteArray, element: Byte): Boolean = ArraysKt___ArraysKt.d(array, element)

        @JvmStatic
        fun h(array: IntArray, element: Int): Boolean = ArraysKt___ArraysKt.h(array, element)

        @JvmStatic
        fun i(array: LongArray, element: Long): Boolean = ArraysKt___ArraysKt.i(array, element)

        @JvmStatic
        fun k(array: ShortArray, element: Short): Boolean = ArraysKt___ArraysKt.k(array, element)

        @JvmStatic
        fun n(array: ByteArray, element: Byte): Int = ArraysKt___ArraysKt.n(array, element)

        @JvmStatic
        fun r(array: IntArray, element: Int): Int = ArraysKt___ArraysKt.r(array, element)

        @JvmStatic
        fun s(array: LongArray, element: Long): Int = ArraysKt___ArraysKt.s(array, element)

        @JvmStatic
        fun u(array: ShortArray, element: Short): Int = ArraysKt___ArraysKt.u(array, element)

        @JvmStatic
        fun w(array: ByteArray, element: Byte): Int = ArraysKt___ArraysKt.w(array, element)
    }
}
