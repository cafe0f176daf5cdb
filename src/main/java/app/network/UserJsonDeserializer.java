/*
 * Converts a JSON object into a User with a plain Gson, then has the User parse its extend data;
 * any failure yields an empty User instead of an exception.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.zallefen.app.data.User;

import java.lang.reflect.Type;

public class UserJsonDeserializer implements JsonDeserializer<User> {
    /**
     * A separate Gson without this deserializer registered, so fromJson inside deserialize cannot
     * call back into it.
     */
    private final Gson gson;

    public UserJsonDeserializer(){
        this.gson = new Gson();
    }

    @Override
    public User deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context)
            throws JsonParseException {
        //  将json转为用户对象并解析扩展数据，失败时返回空用户
        User rspUser = null;
        try {
            JsonObject jserUser = json.getAsJsonObject();
            rspUser = gson.fromJson(jserUser, User.class);
            rspUser.parseExtendData(rspUser.getExtend());
        } catch (Exception e) {
            e.printStackTrace();
            rspUser = new User();
        }
        return rspUser;
    }

}
