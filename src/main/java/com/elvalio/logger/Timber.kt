package com.elvalio.logger

import logging.LogTree

/**
 * The app's logger. A line goes to every planted [LogTree]; with none planted it goes nowhere.
 * Java calls the static methods (Timber.d(...)), Kotlin the same through the Forest companion.
 */
class Timber private constructor() {

    companion object Forest : LogTree() {
        private val trees = ArrayList<LogTree>()
        @Volatile
        private var treeArray = emptyArray<LogTree>()

        override fun emit(priority: Int, tag: String?, message: String, t: Throwable?) =
            throw AssertionError()

        override fun prepareLog(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
            val tag = takeTag()
            for (tree in treeArray) {
                tree.setNextTag(tag)
                tree.prepareLog(priority, t, message, *args)
            }
        }

        /** Sets a tag for the next line logged on this thread. */
        @JvmStatic
        fun tag(tag: String?): LogTree {
            setNextTag(tag)
            return this
        }

        @JvmStatic
        fun A(tag: String?): LogTree = tag(tag)

        @JvmStatic
        fun plant(tree: LogTree) {
            require(tree !== this) { "Cannot plant Timber into itself." }
            synchronized(trees) {
                trees.add(tree)
                treeArray = trees.toTypedArray()
            }
        }

        @JvmStatic
        fun uproot(tree: LogTree) {
            synchronized(trees) {
                require(trees.remove(tree)) { "Cannot uproot tree which is not planted: $tree" }
                treeArray = trees.toTypedArray()
            }
        }

        @JvmStatic
        fun uprootAll() {
            synchronized(trees) {
                trees.clear()
                treeArray = emptyArray()
            }
        }

        @JvmStatic
        fun forest(): List<LogTree> = synchronized(trees) { ArrayList(trees) }

        @JvmStatic override fun v(message: String?, vararg args: Any?) = super.v(message, *args)
        @JvmStatic override fun v(t: Throwable?, message: String?, vararg args: Any?) = super.v(t, message, *args)
        @JvmStatic override fun v(t: Throwable?) = super.v(t)
        @JvmStatic override fun d(message: String?, vararg args: Any?) = super.d(message, *args)
        @JvmStatic override fun d(t: Throwable?, message: String?, vararg args: Any?) = super.d(t, message, *args)
        @JvmStatic override fun d(t: Throwable?) = super.d(t)
        @JvmStatic override fun i(message: String?, vararg args: Any?) = super.i(message, *args)
        @JvmStatic override fun i(t: Throwable?, message: String?, vararg args: Any?) = super.i(t, message, *args)
        @JvmStatic override fun i(t: Throwable?) = super.i(t)
        @JvmStatic override fun w(message: String?, vararg args: Any?) = super.w(message, *args)
        @JvmStatic override fun w(t: Throwable?, message: String?, vararg args: Any?) = super.w(t, message, *args)
        @JvmStatic override fun w(t: Throwable?) = super.w(t)
        @JvmStatic override fun e(message: String?, vararg args: Any?) = super.e(message, *args)
        @JvmStatic override fun e(t: Throwable?, message: String?, vararg args: Any?) = super.e(t, message, *args)
        @JvmStatic override fun e(t: Throwable?) = super.e(t)
        @JvmStatic override fun verbose(message: String?, vararg args: Any?) = super.verbose(message, *args)
        @JvmStatic override fun p(message: String?, vararg args: Any?) = super.p(message, *args)
        @JvmStatic override fun a(message: String?, vararg args: Any?) = super.a(message, *args)
        @JvmStatic override fun debug(message: String?, vararg args: Any?) = super.debug(message, *args)
        @JvmStatic override fun log(message: String?, vararg args: Any?) = super.log(message, *args)
        @JvmStatic override fun logMessage(message: String?, vararg args: Any?) = super.logMessage(message, *args)
        @JvmStatic override fun logFormatted(message: String?, vararg args: Any?) = super.logFormatted(message, *args)
        @JvmStatic override fun PrintLog(message: String?, vararg args: Any?) = super.PrintLog(message, *args)
        @JvmStatic override fun print(message: String?, vararg args: Any?) = super.print(message, *args)
        @JvmStatic override fun trace(message: String?, vararg args: Any?) = super.trace(message, *args)
        @JvmStatic override fun h(message: String?, vararg args: Any?) = super.h(message, *args)
        @JvmStatic override fun s(message: String?, vararg args: Any?) = super.s(message, *args)
        @JvmStatic override fun info(message: String?, vararg args: Any?) = super.info(message, *args)
        @JvmStatic override fun warn(message: String?, vararg args: Any?) = super.warn(message, *args)
        @JvmStatic override fun report(message: String?, vararg args: Any?) = super.report(message, *args)
        @JvmStatic override fun warnWithError(t: Throwable?, message: String?, vararg args: Any?) = super.warnWithError(t, message, *args)
        @JvmStatic override fun error(message: String?, vararg args: Any?) = super.error(message, *args)
        @JvmStatic override fun error(t: Throwable?, message: String?, vararg args: Any?) = super.error(t, message, *args)
        @JvmStatic override fun error(t: Throwable?) = super.error(t)
        @JvmStatic override fun logError(message: String?, vararg args: Any?) = super.logError(message, *args)
        @JvmStatic override fun logError(t: Throwable?, message: String?, vararg args: Any?) = super.logError(t, message, *args)
        @JvmStatic override fun exception(t: Throwable?, message: String?, vararg args: Any?) = super.exception(t, message, *args)
        @JvmStatic override fun f(t: Throwable?, message: String?, vararg args: Any?) = super.f(t, message, *args)
        @JvmStatic override fun j(t: Throwable?, message: String?, vararg args: Any?) = super.j(t, message, *args)
        @JvmStatic override fun u(t: Throwable?, message: String?, vararg args: Any?) = super.u(t, message, *args)
        @JvmStatic override fun t(t: Throwable?) = super.t(t)
        @JvmStatic override fun logTrace(message: String?, vararg args: Any?) = super.logTrace(message, *args)
        @JvmStatic override fun logFormat(message: String?, vararg args: Any?) = super.logFormat(message, *args)
        @JvmStatic override fun logStatus(message: String?, vararg args: Any?) = super.logStatus(message, *args)
        @JvmStatic override fun logWarn(message: String?, vararg args: Any?) = super.logWarn(message, *args)
        @JvmStatic override fun logException(t: Throwable?, message: String?, vararg args: Any?) = super.logException(t, message, *args)
        @JvmStatic override fun logTagged(tag: String?, message: String?, vararg args: Any?) = super.logTagged(tag, message, *args)
    }
}
