/*
 * Bound-service stub: onBind returns null, so clients cannot bind to it.
 */
package com.example.trickbutton.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TrickService extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }



}
