/*
 * Manages the user's emergency contacts. It loads them from the server into a ContactAdapter and
 * adds new ones picked from the device address book. Listing, deleting and inserting all go
 * through userProvider.contacts, told apart only by the action string. Adding is limited to three
 * contacts and needs the READ_CONTACTS permission; the picked contact's name and phone are read
 * from the contacts provider in onActivityResult and sent as an insert. The tip above the list
 * switches between an empty-state and a filled-state layout, depending on whether the server
 * returns any contacts.
 */
package com.velvilin.onlinebookedcar.views.activities.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.widget.LinearLayout
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.BaseAdapter
import com.velvilin.onlinebookedcar.adapters.ContactAdapter
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.Contact
import com.velvilin.onlinebookedcar.data.entity.ContactList
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils
import com.x.m.r.permission.PermissionRequester
import kotlinx.android.synthetic.main.layout_contacts_help.*

class HelpContactsActivity : BaseOrderActivity() {

    private var userProvider = UserInfoInterfaceImplServiec()
    // Declared as BaseAdapter but always created as a ContactAdapter in init; the casts to
    // ContactAdapter elsewhere depend on that.
    private var contactAdapter: BaseAdapter<Contact>? = null

    override fun getLayoutRes(): Int {

        return R.layout.layout_contacts_help
    }


    private fun loadContacts () {

        // An empty action with id 0 and a blank name and phone acts as the list query;
        // deleteContact and insertContact send "delete" and "insert" through the same call.
        userProvider.contacts("", 0, "", ""  , object :ServerModelSubscriber<ContactList>(){
            override fun onSuccess(data: ContactList?) {

                (contactAdapter as ContactAdapter).setData(data!!.list)
                // Any returned contact gives the top-aligned filled tip; an empty list gives the
                // centered warning tip.
                if (data.list!!.isNotEmpty()) showFillTip()
                else {
                    showEmptyTip()
                }
            }

        })
    }

    // Centers the tip and puts a warning icon above the text, undoing showFillTip's top gravity
    // and 70 px top padding.
    private fun  showEmptyTip () {

        tvTip.text = "还没有紧急联系人喔，为了您的安全,请至少添加一位紧急联系人"
        (tvTip.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.CENTER
        tvTip.gravity = Gravity.CENTER
        tvTip.setPadding(0,0,0,0)
        tvTip.setCompoundDrawablesWithIntrinsicBounds(null,ContextCompat.getDrawable(context, R.mipmap.icon_status_waring),null,null)


    }



    // Mirror of showEmptyTip: pins the tip to the top with 70 px of top padding and removes the
    // icon.
    private fun  showFillTip () {

        tvTip.text = "紧急联系人将用于自动分享行程"
        (tvTip.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.TOP
        tvTip.gravity = Gravity.CENTER_HORIZONTAL
        tvTip.setPadding(0,70,0,0)
        tvTip.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)


    }


    override fun init() {
        super.init()

        setTitle("紧急联系人")
        showBackButton()

        contactAdapter = ContactAdapter(this)
        (contactAdapter as ContactAdapter).setOnDelListener {

            // Uses the adapter's current item count: with exactly one contact the delete is
            // refused with a toast, otherwise the server delete is sent.
            if ((contactAdapter as ContactAdapter).getData().size == 1){
                ToastUtils.showToast(context, "为了您的安全，最后一位紧急联系人不可删除。")
            }else  deleteContact(it)

        }
        recycleviewContacts.layoutManager = LinearLayoutManager(this)
        recycleviewContacts.adapter=contactAdapter

        loadContacts()

        linearAddContacts.setOnClickListener{

            LogUtils.logDebug("----onClick lxr")

            // Example: with three contacts listed, the click stops here before any permission
            // prompt; with two, it goes on to request permission.
            if (contactAdapter!!.getData() != null &&  contactAdapter!!.getData().size >= 3){
                ToastUtils.showToast(context, "最多添加3个紧急联系人奥")
                return@setOnClickListener
            }

            val rxPermissions = PermissionRequester(this)
            rxPermissions
                    .request(Manifest.permission.READ_CONTACTS)
                    .subscribe {
                        accept ->
                        if (accept) {
                            LogUtils.logDebug("----into open contacts")
                            val reqCode = 0
                            // onActivityResult does not compare request codes, so any OK result is
                            // treated as a contact pick.
                            startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), reqCode)
                        } else LogUtils.logDebug("---not getPermission")
                    }

        }




    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intents: Intent?) {
        super.onActivityResult(requestCode, resultCode, intents)
        // A cancelled pick returns a non-OK code and is ignored.
        if (resultCode == Activity.RESULT_OK) {

            readContactFromIntent(intents)
        }

    }

    private fun deleteContact (contact: Contact) {

        userProvider.contacts("delete",contact.id,contact.name,contact.phone,object :ServerModelSubscriber<ContactList>(){
            override fun onSuccess(data: ContactList?) {
                LogUtils.logDebug("----deleteContact is $data")
                // The row is removed locally only in onSuccess, after the server confirms the
                // delete.
                contactAdapter!!.removeItem(contact)
            }
        })
    }


    private fun readContactFromIntent(data: Intent?) {
        if (data == null) {
            return
        }
        val contactData = data.data
        val cr = contentResolver
        // Reads the picked contact's display name, has-phone flag and row id from the returned
        // contact URI.
        val cursor = cr.query(contactData!!, null, null, null, null)
        cursor?.apply {
            try {
            if (moveToFirst()) {
                val name = getString(getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                val hasPhone = getString(getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                val id = getString(getColumnIndex(ContactsContract.Contacts._ID))
                // The provider reports HAS_PHONE_NUMBER as "1" when the contact has at least one
                // number; only then are the phone rows queried.
                val bool = hasPhone.contentEquals("1")
                val flag = if (bool) "true" else "false"
                var phone: String? = null
                if (flag.contentEquals("true")) {
                    // the contact id is bound as an argument, not concatenated into the selection
                    val phones = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            arrayOf(id ?: ""),
                            null)
                    // Each phone row overwrites phone, so when a contact has several numbers, the
                    // last row returned is the one inserted.
                    while (phones != null && phones.moveToNext()) {
                        phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1))
                    }
                    phones!!.close()
                }
                close()

                run {
                    // A contact without a phone number is skipped without any message.
                    if (phone == null) return@run
                    // The duplicate check builds a Contact from the name and phone and uses the
                    // list's contains, so it depends on how Contact compares instances.
                    if (contactAdapter!!.getData() != null && contactAdapter!!.getData().contains(Contact(name,phone!!))){

                        ToastUtils.showToast(this@HelpContactsActivity,"联系人已存在，不可重复添加")
                        return@run
                    }
                    insertContact(name, phone!!)
                }

                LogUtils.logDebug("0---------name is $name, phone is $phone")
            }
            } finally {
                close()
            }
        }

    }


    private fun insertContact (name : String,phone : String) {

        userProvider.contacts("insert",0, name,phone,object :ServerModelSubscriber<ContactList>(){
            override fun onSuccess(data: ContactList?) {
                LogUtils.logDebug("----insert contact is ${data!!.list}")
                // Replaces the whole list with the server's returned list instead of appending,
                // then shows the filled tip if the list is non-empty.
                contactAdapter!!.replaceData(data.list)
                if (contactAdapter!!.getData().size > 0) showFillTip()

            }
        })

    }





}
