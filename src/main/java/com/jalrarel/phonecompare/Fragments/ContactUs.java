package com.jalrarel.phonecompare.Fragments;

import com.jalrarel.phonecompare.screens.contact.ContactFragment;

/**
 * "Contact Us" of the older main screen's drawer: the same screen as the home screen's contact
 * page (the support address and a button that writes to it).
 */
public class ContactUs extends ContactFragment {
}
