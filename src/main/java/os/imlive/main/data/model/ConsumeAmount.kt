/*
 * Holds an id and an amount; equality and hashing depend on id alone.
 */
package os.imlive.main.data.model

data class ConsumeAmount(val id:Long=0, val amount:Long=0){

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }else{
            val bean : ConsumeAmount=other as? ConsumeAmount ?: return false
            return id == bean.id
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
    /**
     * Shows amount with a currency suffix, for example 50 gives "50元".
     */
    override fun toString(): String {
        return "${amount}元"
    }


}
