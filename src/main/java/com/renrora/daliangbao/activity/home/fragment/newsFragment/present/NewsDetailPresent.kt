/*
 * Drives the article detail screen. Each public method builds its request arguments and hands
 * them, with an RxJava Observer, to one NewsFragmentModel instance. The Observer then maps the
 * response back onto NewsDetailView callbacks. Every Observer passes its subscription to
 * addDisposable, and every result is ignored unless isViewAttached is true. Responses are
 * dispatched on statusCode: 0 is success, 1001 and 1002 send the view to login, and any other code
 * or a thrown error goes to a failure callback. BaseResponse2 payloads are converted to typed
 * beans with a Gson round trip before they reach the view.
 */
package com.renrora.daliangbao.activity.home.fragment.newsFragment.present

import com.renrora.daliangbao.activity.home.fragment.newsFragment.model.NewsFragmentModel
import com.renrora.daliangbao.activity.home.fragment.newsFragment.view.NewsDetailView
import com.renrora.daliangbao.basemvp.BasePresenter
import com.renrora.daliangbao.beans.ArticleBean
import com.renrora.daliangbao.beans.ArticleComment
import com.renrora.daliangbao.core.network.response.BaseResponse
import com.renrora.daliangbao.core.network.response.BaseResponse2
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class NewsDetailPresent : BasePresenter<NewsDetailView>() {
    /**
     * A single model instance serves all five requests; as an unmodified val it is public to
     * callers of the presenter.
     */
    val model = NewsFragmentModel()

    /**
     * The result arrives asynchronously through getArticleDetailSuccess, goLogin or
     * getArticleDetailFail; this method itself returns nothing.
     */
    fun getArticleDetail(articleID: String) {
        model.getArticleDetail(articleID, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                // Every request in this class hands its subscription to the base presenter's
                // addDisposable as soon as it starts.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                // A response that arrives after the view has detached is dropped, so no view
                // method is called on it.
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {
                            // message is serialized back to JSON text and parsed as ArticleBean,
                            // so a loosely typed payload such as a map of fields becomes the typed
                            // bean the view expects.
                            val bean =
                                Gson().run {
                                    fromJson<ArticleBean>(
                                        this.toJson(t.message),
                                        ArticleBean::class.java
                                    )
                                }
                            view.getArticleDetailSuccess(bean)
                        }
                        // Both codes send the view to login instead of reporting a failure
                        // message.
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            // Any other status code, for example 500, passes the text of message
                            // to the failure callback.
                            view.getArticleDetailFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    // Throwable.message is nullable, and Kotlin's toString on a null value yields
                    // the text "null", so the view always receives a string.
                    view.getArticleDetailFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * Follows the same steps as getArticleDetail but calls the model's getArticleDetailWithLogin,
     * with identical status handling and view callbacks.
     */
    fun getArticleDetailWithLogin(articleID: String) {
        model.getArticleDetailWithLogin(articleID, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {
                            val bean = Gson().run {
                                fromJson<ArticleBean>(
                                    this.toJson(t.message),
                                    ArticleBean::class.java
                                )
                            }
                            view.getArticleDetailSuccess(bean)
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.getArticleDetailFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getArticleDetailFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })

    }

    /**
     * All three arguments are sent as one string map. On success, the view gets back the
     * collectionType it passed in, so one callback can tell which kind of action completed.
     */
    fun collectionAndThumbUp(collectionType: String, isCollection: String, articleID: String) {
        val map = mutableMapOf<String, String>()
        map["collectionType"] = collectionType
        map["isCollection"] = isCollection
        map["articleID"] = articleID
        model.collectionAndThumbUp(map, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {
                            view.collectionAndThumbUpSuccess(collectionType)
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.collectionAndThumbUpFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.collectionAndThumbUpFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * articleID goes to the model as its own argument, while only the two paging strings go into
     * the map.
     */
    fun getCommentData(articleID: String, currentPage: String, pageSize: String) {
        val map = mutableMapOf<String, String>()
        map["currentPage"] = currentPage
        map["pageSize"] = pageSize
        model.getCommentData(articleID, map, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {
                            // This is the same Gson round trip as the detail calls, here producing
                            // an ArticleComment.
                            val comment = Gson().run {
                                fromJson<ArticleComment>(
                                    this.toJson(t.message),
                                    ArticleComment::class.java
                                )
                            }
                            view.getCommentDataSuccess(comment)
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            // Comment-load failures are reported through getArticleDetailFail,
                            // because this method has no comment-specific failure call.
                            view.getArticleDetailFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getArticleDetailFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }

    /**
     * Posts articleID and articleText in one map. Success passes nothing back to the view beyond
     * the addCommentDataSuccess call.
     */
    fun addCommentData(articleID: String, articleText: String) {
        val map = mutableMapOf<String, String>()
        map["articleID"] = articleID
        map["articleText"] = articleText
        model.addCommentData(map, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        0 -> {
                            view.addCommentDataSuccess()
                        }
                        1001, 1002 -> {
                            view.goLogin()
                        }
                        else -> {
                            // message is passed as it is, without the toString that the other
                            // failure branches apply.
                            view.addCommentDataFail(t.message)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.addCommentDataFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }

        })
    }
}
