#!/usr/bin/env bash
# Compiles every unpacked AAR's res/ and the app's src/main/res with aapt2, then links them
# against the framework into target/resources.ap_ (read by Robolectric), writing R for the app
# and for each library package into target/generated-sources/r.
set -euo pipefail
aars=../aars/target/aar-res
out=target
rm -rf "$out/flat" "$out/generated-sources/r"
mkdir -p "$out/flat" "$out/generated-sources/r"
overlays=() packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "$out/flat/$name.zip"
    overlays+=(-R "$out/flat/$name.zip")
  fi
done
aapt2 compile --dir ../src/main/res -o "$out/flat/app.zip"
# The literal ids of ViewIds keep their values: they are handed to aapt2 as stable ids.
sed -n 's/^ *public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' \
  ../src/main/java/com/norrovex/tube2019/ViewIds.java |
  while read -r name value; do printf 'com.norrovex.tube2019:id/%s = 0x%x\n' "$name" "$value"; done \
  > "$out/stable-ids.txt"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
  --manifest ../src/main/AndroidManifest.xml --auto-add-overlay \
  --java "$out/generated-sources/r" --stable-ids "$out/stable-ids.txt" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  -o "$out/resources.ap_" "${overlays[@]}" -R "$out/flat/app.zip"
