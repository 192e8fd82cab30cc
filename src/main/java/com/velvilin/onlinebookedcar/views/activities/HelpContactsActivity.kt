/*
 * Runs the emergency-contacts screen. It loads the saved list from the server into a
 * ContactAdapter. Once READ_CONTACTS is granted, the add button opens the system contact picker.
 * The picked contact comes back through onActivityResult, where its name and phone are read from
 * the contacts provider and checked against the adapter's rows before an "insert" request is sent.
 * Deletion sends a "delete" request, and the row is removed only when that request succeeds. The
 * adapter holds the list state, and the tip view switches between a filled layout and an empty
 * layout based on the list size.
 */
package com.velvilin.onlinebookedcar.views.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.widget.LinearLayout
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.BaseAdapter
import com.velvilin.onlinebookedcar.adapters.ContactAdapter
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.Contact
import com.velvilin.onlinebookedcar.data.entity.ContactList
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.utils.LogUtil
import com.velvilin.utils.ToastUtil
import com.vendor.lib.reactive.permission.PermissionRequester
import kotlinx.android.synthetic.main.layout_contacts_help.*

class HelpContactsActivity : BaseOrderActivity() {

    // Every server call goes through contacts with an action string: "" to list, "delete" or
    // "insert", plus id, name and phone.
    var userProvider: UserInfoInterfaceImplServiec = UserInfoInterfaceImplServiec()

    override fun init() {
        super.init()
        title = "紧急联系人"

        initTitleBar()

        // The adapter must exist before getContacts runs and before any listener fires, because
        // every callback casts or dereferences mAdapter with !!.
        mAdapter = ContactAdapter(this)
        (mAdapter as ContactAdapter).setContactClickListener(object : ContactAdapter.ContactClickListener {
            override fun onDeleteClick(contact: Contact) {
                // the last remaining emergency contact cannot be deleted
                if ((mAdapter as ContactAdapter).getData().size == 1) {
                    ToastUtil.show(mContext, "为了您的安全，最后一位紧急联系人不可删除。")
                } else {
                    deleteContact(contact)
                }

            }
        })
        recycleviewContacts.setLayoutManager(LinearLayoutManager(this))
        recycleviewContacts.setAdapter(mAdapter)

        getContacts()


        linearAddContacts.setOnClickListener {
            //显示联系人列表
            LogUtil.log("----onClick lxr")
            // At three rows the button only shows a toast, so no permission request or picker is
            // started.
            if (mAdapter!!.getData() != null && mAdapter!!.getData().size >= 3) {
                ToastUtil.show(mContext, "最多添加3个紧急联系人奥")
                return@setOnClickListener
            }
            // The subscriber receives true when the permission is granted. The picker is started
            // with request code 0, and its result arrives in onActivityResult.
            PermissionRequester(this).request(Manifest.permission.READ_CONTACTS)
                    .subscribe {
                        if (it) {
                            LogUtil.log("----into open contacts")
                            val i = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                            startActivityForResult(i, 0)

                        } else {
                            LogUtil.log("---not getPermission")
                        }
                    }

        }

    }


    // Typed as BaseAdapter, so the ContactAdapter-only calls above and below need casts.
    var mAdapter: BaseAdapter<Contact>? = null

    private fun getContacts() {
        // An empty action with id 0 and blank fields asks for the full list. The response replaces
        // the adapter data.
        userProvider.contacts("", 0, "", "", object : ResultCallback<ContactList>() {

            override fun onSuccess(t: ContactList?) {
                (mAdapter as ContactAdapter).setData(t!!.list)
                val list = t!!.list
                // An empty list shows the warning tip with its icon, and any entry shows the
                // sharing tip.
                if (list!!.size > 0) {
                    showFillTip()
                } else {
                    showEmptyTip()
                }
            }

        })

    }

    private fun deleteContact(contact: Contact) {
        // The returned list is only logged, and the local row is removed only inside onSuccess.
        userProvider.contacts("delete", contact.id, contact.name, contact.phone, object : ResultCallback<ContactList>() {

            override fun onSuccess(t: ContactList?) {
                LogUtil.log("----deleteContact is $t")
                mAdapter!!.remove(contact)

            }

        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_contacts_help
    }

    // requestCode is not checked, so any RESULT_OK is handled as a picked contact.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 回调成功
        if (resultCode == Activity.RESULT_OK) {
            handlePickedContact(data)
        }
    }


    private fun handlePickedContact(data: Intent?) {
        if (data == null) return

        var phone = ""
        val contactData = data!!.getData()
        // The picked URI names one contact row, so the name, has-phone flag and id come from its
        // first row. Numbers live in a separate table, which is queried by CONTACT_ID.
        val cursor = contentResolver.query(contactData, null, null, null, null)
        try {
        if (cursor != null && cursor!!.moveToFirst()) {
            val name: String = cursor!!.getString(cursor!!.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
            val hasPhone: String = cursor!!.getString(cursor!!.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
            val contactId = cursor!!.getString(cursor!!.getColumnIndex(ContactsContract.Contacts._ID))
            // When the flag is not "1", phone stays "" and the contact still goes through the
            // duplicate check and the insert.
            if (hasPhone.equals("1", ignoreCase = true)) {
                val phones = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null)
                // the last number of the contact is kept
                while (phones != null && phones.moveToNext()) {
                    phone = phones!!.getString(phones!!.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                }
                phones!!.close()
            }
            cursor!!.close()

            // The check builds a Contact from only name and phone and uses contains, so it relies
            // on how Contact defines equality.
            if (mAdapter!!.getData() != null && mAdapter!!.getData().contains(Contact(name, phone))) {
                ToastUtil.show(this, "联系人已存在，不可重复添加")
            } else {
                insertContact(name, phone)
            }


            LogUtil.log("0---------name is $name, phone is $phone")

        }
        } finally {
            // Closes the cursor on every path, including when a column read throws before the
            // close above.
            cursor?.close()
        }
    }

    private fun insertContact(name: String, phone: String) {
        userProvider.contacts("insert", 0, name, phone, object : ResultCallback<ContactList>() {

            override fun onSuccess(t: ContactList?) {
                LogUtil.log("----insert contact is ${t!!.list}")
                // The insert response's list is appended to the existing rows rather than
                // replacing them, and the tip switches to the filled layout.
                mAdapter!!.addData(t.list)
                if (mAdapter!!.getData().size > 0) {
                    showFillTip()
                }
            }

        })

    }

    private fun showFillTip() {
        tvTip.text = "紧急联系人将用于自动分享行程"
        (tvTip.getLayoutParams() as LinearLayout.LayoutParams).gravity = Gravity.TOP

        tvTip.setGravity(Gravity.CENTER_HORIZONTAL)
        // setPadding takes raw pixels, so the top-aligned text sits 70 px down whatever the screen
        // density.
        tvTip.setPadding(0, 70, 0, 0)
        tvTip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    private fun showEmptyTip() {
        tvTip.text = "还没有紧急联系人喔，为了您的安全,请至少添加一位紧急联系人"
        (tvTip.getLayoutParams() as LinearLayout.LayoutParams).gravity = Gravity.CENTER

        tvTip.setGravity(Gravity.CENTER)
        tvTip.setPadding(0, 0, 0, 0)
        // Each tip method resets every property the other one sets (text, layout gravity, gravity,
        // padding, icon), so switching either way leaves no leftovers.
        tvTip.setCompoundDrawablesWithIntrinsicBounds(null, resources!!.getDrawable(R.mipmap.icon_status_waring), null, null)
    }

}
