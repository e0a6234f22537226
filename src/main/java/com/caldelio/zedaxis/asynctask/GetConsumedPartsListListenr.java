/*
 * Callback that receives a list of consumed parts in a single call.
 */
package com.caldelio.zedaxis.asynctask;

import com.caldelio.zedaxis.model.ConsumedPartList;

import java.util.ArrayList;

public interface GetConsumedPartsListListenr
{
    void getConsumedPartList(ArrayList<ConsumedPartList> consumedPartLists);
}
