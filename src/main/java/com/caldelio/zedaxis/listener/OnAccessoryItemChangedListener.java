/*
 * Two callbacks, one given a list of DeInstallAccessory items, the other a list of
 * InstallAccessory items.
 */
package com.caldelio.zedaxis.listener;

import com.caldelio.zedaxis.model.DeInstallAccessory;
import com.caldelio.zedaxis.model.InstallAccessory;

import java.util.ArrayList;

public interface OnAccessoryItemChangedListener {
    public void onDeInstallAccessoryChanged(ArrayList<DeInstallAccessory> deInstallAccessories);

    public void onInstallAccessoryChanged(ArrayList<InstallAccessory> installAccessories);
}
