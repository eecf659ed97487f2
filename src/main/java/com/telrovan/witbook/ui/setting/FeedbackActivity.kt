/*
 * Collects user feedback: a star rating, two free-text answers and images picked from the gallery.
 * The image grid starts with a single placeholder entry, and tapping it asks for storage
 * permissions through PermissionGen. On success, PictureSelector opens the gallery, and the picked
 * paths return in onActivityResult, where they are appended to the adapter. Submit gathers the
 * rating and text into a JSONObject and, when an image was added, compresses the image at path to
 * Base64. Any exception along the way shows the failure toast instead of the success toast.
 */
package com.telrovan.witbook.ui.setting

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.telrovan.witbook.R
import com.telrovan.witbook.base.BaseActivity
import com.telrovan.witbook.base.BaseViewModel
import com.telrovan.witbook.base.baseadapter.BaseRecyclerViewAdapter
import com.telrovan.witbook.databinding.AFeedbackBinding
import com.telrovan.witbook.ui.adapter.FbImgAdapter
import com.telrovan.witbook.util.CompreImgUtils
import com.telrovan.witbook.util.TimeUtil
import com.telrovan.witbook.util.extension.toastError

import org.json.JSONObject

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

class FeedbackActivity : BaseActivity<AFeedbackBinding>() {

  var adapter: FbImgAdapter? = null
  /**
   * Defaults to 3 until the rating bar changes; the float rating is truncated, so 3.5 stars
   * becomes 3.
   */
  var star: Int = 3
  /**
   * Used both to start the gallery and to recognise its result in onActivityResult; it is kept
   * separate from the permission request code 500.
   */
  private var requestCode: Int = 105
  /**
   * Holds the most recently picked image path and stays empty until a pick returns.
   */
  var path: String = ""


  override fun getLayoutId(): Int {
    return R.layout.a_feedback
  }

  override fun getViewModel(): BaseViewModel? {

    return null
  }

  override fun releaseResources() {

  }

  /**
   * The "add" entry sits at position 0, so the grid's item count is one more than the number of
   * real images.
   */
  override fun initView() {
    val imgs = ArrayList<String>()
    imgs.add("add")
    adapter = FbImgAdapter(this, imgs)
    findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
  }


  override fun initListener() {
    findViewById<RatingBar>(R.id.ratingBar).onRatingBarChangeListener =
        RatingBar.OnRatingBarChangeListener { _, rating, _ -> star = rating.toInt() }

    // initListener depends on initView having created the adapter first; if it has not, this
    // throws.
    if (null == adapter) {
      throw NullPointerException()
    } else {
      adapter!!.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener {
        override fun onItemClick(
            parent: RecyclerView,
            view: View,
            position: Int
        ) {
          // the first item is the "add" placeholder
          if (position == 0) {
            // Code 500 routes the result to the methods annotated with @PermissionSuccess(500) and
            // @PermissionFail(500) below.
            PermissionGen.with(this@FeedbackActivity)
                .addRequestCode(500)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request()
          }
        }
      })
    }

    findViewById<Button>(R.id.btn_submit).setOnClickListener {
      try {
        val jsonObj = JSONObject()
        jsonObj.put("star", star)
        var et = findViewById<EditText>(R.id.et_one)
        jsonObj.put("appr", et.text.toString())
        et = findViewById(R.id.et_two)
        jsonObj.put("impro", et.text.toString())

        if (null == adapter) {
          throw NullPointerException()
        } else {
          // The placeholder counts as one item, so more than one means at least one picked image.
          // For example, one placeholder plus two images gives 3.
          if (adapter!!.itemCount > 1) {
            val fileName = "32100_" + TimeUtil.getCurrentTimestamp()
            // Decodes the image at path, passes it to compressToSize with 200, then encodes it as
            // Base64. An exception in any of these steps is caught below.
            val baseImg = CompreImgUtils.bitmapToBase64(
                CompreImgUtils.compressToSize(
                    CompreImgUtils.decodeSampledBitmap(path), 200
                )
            )
          }

          showToast("提交成功")
        }
      } catch (e:Exception){
        // Reached for any exception raised while building the JSON or processing the image, so the
        // success toast never shows in that case.
        toastError("提交失败")
      }
    }
  }

  override fun initData() {
    setTitle("用户反馈")
    // The grid shows four image cells per row.
    findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(
        this,
    4
    )
  }

  override fun useDataBinding(): Boolean {
    return false
  }

  override fun onActivityResult(
      requestCode: Int,
      resultCode: Int,
      data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only gallery results are handled. A null data Intent, as on cancel, adds nothing.
    if (requestCode == this.requestCode) {
      if (data != null) {
        val selectList = PictureSelector.obtainMultipleResult(data)
        // Each selection is appended at the end in order, so path ends up holding the last
        // selected image.
        selectList.map {
          path = it.path
          if(null == adapter) {
            throw NullPointerException()
          }else{
            adapter!!.addItem(it.path, adapter!!.itemCount)
          }
        }

      }
    }
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
  ) {
    // Forwarding is needed for PermissionGen to call the annotated success or fail method.
    PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
  }

  @PermissionSuccess(requestCode = 500)
  fun requestSysSuccess() {
    val model =
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
    model.selectionMode(2)
    model.minSelectNum(1)
    model.imageSpanCount(4)
    model.previewImage(false)
    model.isCamera(false)
    model.withAspectRatio(1, 1)
    model.enableCrop(false)
    model.isGif(false)
    model.minimumCompressSize(100)
    // Uses the requestCode field (105), which onActivityResult matches.
    model.forResult(requestCode)
  }

  @PermissionFail(requestCode = 500)
  fun requestSysFail() {
    toastError("请先开启存储权限")
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    // Opens this app's system details page so the user can grant storage access.
    val uri = Uri.fromParts("package", "com.telrovan.witbook", null)
    intent.data = uri
    startActivity(intent)
  }
}
