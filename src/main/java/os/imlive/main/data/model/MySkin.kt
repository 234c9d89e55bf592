/*
 * Holds a skin's name, id and whether it is currently selected.
 */
package os.imlive.main.data.model

data class MySkin(var skinName:String?="",var skinId:Long=0,var selected:Boolean=false)
